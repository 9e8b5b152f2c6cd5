/*
 * TransformStep whose five methods all do nothing. Subclasses such as InvertedStep override only
 * the hooks they need and inherit the rest as no-ops.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class NoOpStep implements TransformStep {

    @Override
    public void detach() {
    }

    @Override
    public void applyMatrix(float progress, Matrix matrix, Bitmap data, Frame2 parent) {
    }

    @Override
    public void applyPaint(float progress, Paint paint, Bitmap data, Frame2 parent) {
    }

    @Override
    public void applyCanvas(float progress, Canvas canvas, Bitmap data, Frame2 parent) {
    }

    @Override
    public void attach(Frame2 parent) {
    }
}
