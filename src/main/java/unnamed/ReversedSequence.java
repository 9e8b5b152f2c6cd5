/*
 * TransformSequence that passes 1 - progress to every hook, so its steps run from their end state
 * back to their start. It holds the same step array as the sequence it was made from.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

final class ReversedSequence extends TransformSequence {

    public ReversedSequence(TransformStep... steps) {
        super(steps);
    }

    @Override
    protected final void applyMatrix(float progress, Matrix matrix, Bitmap data) {
        // At progress 0 the steps receive 1, and at 1 they receive 0. The steps themselves still
        // run in array order.
        super.applyMatrix(1.0f - progress, matrix, data);
    }

    @Override
    protected final void applyPaint(float progress, Paint paint, Bitmap data) {
        super.applyPaint(1.0f - progress, paint, data);
    }

    @Override
    protected final void applyCanvas(float progress, Canvas canvas, Bitmap data) {
        super.applyCanvas(1.0f - progress, canvas, data);
    }

}
