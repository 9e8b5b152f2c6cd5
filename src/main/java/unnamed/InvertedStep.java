/*
 * Wraps a TransformStep and plays it backwards by passing 1 - progress to its matrix, paint and
 * canvas methods, so progress 0.25 reaches the step as 0.75. attach and detach keep the empty
 * NoOpStep versions, so the wrapped step is not attached through this wrapper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

final class InvertedStep extends NoOpStep {

    final TransformStep step;

    InvertedStep(TransformStep step) {
        this.step = step;
    }

    @Override
    public final void applyMatrix(float progress, Matrix matrix, Bitmap data, Frame2 parent) {
        this.step.applyMatrix(1.0f - progress, matrix, data, parent);
    }

    @Override
    public final void applyPaint(float progress, Paint paint, Bitmap data, Frame2 parent) {
        this.step.applyPaint(1.0f - progress, paint, data, parent);
    }

    @Override
    public final void applyCanvas(float progress, Canvas canvas, Bitmap data, Frame2 parent) {
        this.step.applyCanvas(1.0f - progress, canvas, data, parent);
    }
}
