/*
 * Fades the image in: the paint alpha goes from 0 at time 0 to 255 at time 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class AlphaEffect extends NoOpStep
{
    public static final NoOpStep INSTANCE = new AlphaEffect();

    @Override
    public final void applyPaint(float time, Paint paint, Bitmap bitmap, Frame2 size)
    {
        paint.setAlpha((int) (time * 255));
    }
}
