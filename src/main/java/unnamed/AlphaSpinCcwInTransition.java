/*
 * Adds a fade to the inherited scale and negative-angle spin. Alpha is 255 times ratio, so ratio
 * 0.25 gives 63 while the bitmap is still growing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class AlphaSpinCcwInTransition extends ScaleSpinCcwTransition
{
	public static final ConfigurableRenderer ALPHA_SPIN_CCW_IN = new AlphaSpinCcwInTransition();
	
	@Override
	protected void applyPaint(final float ratio, final Paint paint, final Bitmap bitmap)
	{
		paint.setAlpha((int) (255 * ratio));
	}
}
