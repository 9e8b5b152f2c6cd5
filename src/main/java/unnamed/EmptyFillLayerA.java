/*
 * A NoOpStep that holds its LayeredRingSeries and leaves matrix, bitmap and frame untouched at
 * every progress value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class EmptyFillLayerA extends NoOpStep {

    final LayeredRingSeries owner;

    EmptyFillLayerA(LayeredRingSeries owner) {
        this.owner = owner;
    }

    @Override
    public void applyMatrix(float progress, Matrix matrix, Bitmap bitmap, Frame2 frame) {
        // Intentionally empty.
    }
}
