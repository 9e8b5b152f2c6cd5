/*
 * Slides the image down into place, offset by -h at time 0 and by zero at 1. For example, a frame
 * of 800 and a bitmap of 400 give h 600.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class SlideInFromTop extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromTop();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        final float h = (size.size.height >> 1) + (bitmap.getHeight() >> 1);
        matrix.postTranslate(0f, time * h - h);
    }

}
