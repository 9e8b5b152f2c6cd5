package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Slide the image left into place, starting half the frame width to the right
 * of its final position.
 */
public final class SlideInFromRightHalf extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromRightHalf();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        final float w = (size.size.width >> 1);

        // Only half the frame width, so the bitmap may be partly visible at time 0.
        matrix.postTranslate(w - time * w, 0f);
    }
}
