/*
 * Slides the image left into place, offset by w at time 0 and by zero at 1. For example, a frame
 * of 1000 and a bitmap of 600 give w 800.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class SlideInFromRight extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromRight();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        final float w = (size.size.width >> 1) + (bitmap.getWidth() >> 1);

        matrix.postTranslate(w - time * w, 0f);
    }
}
