package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Slide the image up into place, starting half the frame height below its
 * final position.
 */
public final class SlideInFromBottomHalf extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromBottomHalf();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        final float h = (size.size.height >> 1);
        // Only half the frame height, so the bitmap may be partly visible at time 0.
        matrix.postTranslate(0f, h - time * h);
    }
}
