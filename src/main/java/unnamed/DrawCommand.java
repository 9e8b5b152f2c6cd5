/*
 * Bundles a bitmap with the matrix and paint to draw it with, as built by render.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class DrawCommand {
    Bitmap bitmap;
    Matrix matrix;
    Paint paint;

    protected DrawCommand(Bitmap b, Matrix m, Paint p) {
        this.bitmap = b;
        this.matrix = m;
        this.paint = p;
    }
}
