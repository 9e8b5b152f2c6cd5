package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Slide the image right into place, starting half the frame width to the left
 * of its final position.
 */
public final class SlideInFromLeftHalf extends NoOpStep
{
    public static final NoOpStep INSTANCE = new SlideInFromLeftHalf();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        final float w = (size.size.width >> 1);

        // Only half the frame width, so the bitmap may be partly visible at time 0.
        matrix.postTranslate(time * w - w, 0f);
    }
}
