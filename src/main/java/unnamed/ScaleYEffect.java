/*
 * Scales y by the time fraction after earlier matrix steps, giving zero height at time 0 and full
 * height at 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ScaleYEffect extends NoOpStep
{
    public static final NoOpStep INSTANCE = new ScaleYEffect();

    @Override
    public final void applyMatrix(float time, Matrix matrix, Bitmap bitmap, Frame2 size)
    {
        matrix.postScale(1f, time);
    }
}
