/*
 * Contract for one transformation stage. attach and detach bracket its use with a frame, and the
 * three apply methods adjust the matrix, paint and canvas for a progress value, in that order on
 * each draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public interface TransformStep {

    void attach(Frame2 parent);

    void detach();

    void applyMatrix(float progress, Matrix matrix, Bitmap data, Frame2 parent);

    void applyPaint(float progress, Paint paint, Bitmap data, Frame2 parent);

    void applyCanvas(float progress, Canvas canvas, Bitmap data, Frame2 parent);
}
