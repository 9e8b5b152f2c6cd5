/*
 * Adds a fade to the inherited clockwise scale spin. Alpha is 255 times ratio, so ratio 0.5 yields
 * 127.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class AlphaSpinInTransition extends ScaleSpinCwTransition
{
	public static final ConfigurableRenderer ALPHA_SPIN_IN = new AlphaSpinInTransition();

	@Override
	protected void applyPaint(final float ratio, final Paint paint, final Bitmap bitmap)
	{
		paint.setAlpha((int) (255 * ratio));
	}
}
