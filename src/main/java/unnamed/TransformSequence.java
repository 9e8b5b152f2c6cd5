/*
 * Renderer that hands each hook to an ordered array of steps and passes them its attached frame.
 * Steps run in array order, and each one works on the matrix, paint or canvas as the previous
 * steps left it. attach and detach are forwarded to every step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class TransformSequence extends ConfigurableRenderer {

    private final TransformStep[] steps;

    public TransformSequence(TransformStep... steps) {
        this.steps = steps;
    }

    @Override
    protected final void onAttach() {
        for (TransformStep step : this.steps) {
            // Reads frame after FrameRenderer2.attach has stored it, so each step receives the
            // frame it is being attached to.
            step.attach(frame);
        }
    }

    @Override
    protected final void onDetach() {
        for (TransformStep step : this.steps) {
            step.detach();
        }
    }

    @Override
    protected void applyMatrix(float progress, Matrix matrix, Bitmap data) {
        for (TransformStep step : this.steps) {
            // Every step changes the same matrix in turn, so reordering the steps can change the
            // result.
            step.applyMatrix(progress, matrix, data, frame);
        }
    }

    @Override
    protected void applyPaint(float progress, Paint paint, Bitmap data) {
        for (TransformStep step : this.steps) {
            step.applyPaint(progress, paint, data, frame);
        }
    }

    @Override
    protected void applyCanvas(float progress, Canvas canvas, Bitmap data) {
        for (TransformStep step : this.steps) {
            step.applyCanvas(progress, canvas, data, frame);
        }
    }

    public final TransformSequence reversed() {
        // The varargs call passes this same array, so both sequences share one set of step objects
        // and the reversal comes only from the progress they receive.
        return new ReversedSequence(this.steps);
    }
}
