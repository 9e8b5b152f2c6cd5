package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Slide the image down into place, starting half the frame height above its
 * final position.
 */
public final class SlideInFromTopHalf extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromTopHalf();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        // Only half the frame height, so a tall bitmap may still be partly visible at time 0.
        final float h = (size.size.height >> 1);
        matrix.postTranslate(0f, time * h - h);
    }
}
