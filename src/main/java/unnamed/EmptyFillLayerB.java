/*
 * A NoOpStep holding its LayeredRingSeries that changes nothing at any progress; LayeredRingSeries
 * puts it first in every slide-in sequence.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class EmptyFillLayerB extends NoOpStep {

    final LayeredRingSeries owner;

    EmptyFillLayerB(LayeredRingSeries owner) {
        this.owner = owner;
    }

    @Override
    public void applyMatrix(float progress, Matrix matrix, Bitmap bitmap, Frame2 frame) {
        // Intentionally empty.
    }
}
