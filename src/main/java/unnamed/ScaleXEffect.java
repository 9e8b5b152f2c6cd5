/*
 * Scales x by the time fraction after earlier matrix steps, giving zero width at time 0 and full
 * width at 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ScaleXEffect extends NoOpStep
{
    public static final NoOpStep INSTANCE = new ScaleXEffect();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        matrix.postScale(time, 1f);
    }
}
