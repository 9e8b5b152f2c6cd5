/*
 * Fades the bitmap in on top of the inherited scale: ratio 0.5 gives alpha 127, and ratio 1 gives
 * full opacity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class AlphaInTransition extends ScaleTransition
{
	public static final ConfigurableRenderer ALPHA_IN = new AlphaInTransition();

	@Override
	protected void applyPaint(final float ratio, final Paint paint, final Bitmap bitmap)
	{
		paint.setAlpha((int) (255 * ratio));
	}
}
