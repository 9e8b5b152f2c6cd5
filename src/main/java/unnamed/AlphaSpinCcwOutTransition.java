/*
 * Plays the faded counter-clockwise scale spin backwards by passing 1 - ratio to both inherited
 * steps. At ratio 0 the bitmap is opaque, unrotated and full size; at ratio 1 it is transparent,
 * turned -360 degrees and scaled to zero.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class AlphaSpinCcwOutTransition extends AlphaSpinCcwInTransition
{
	public static final ConfigurableRenderer ALPHA_SPIN_CCW_OUT = new AlphaSpinCcwOutTransition();

	@Override
	protected final void applyPaint(final float ratio, final Paint paint, final Bitmap bitmap)
	{
		super.applyPaint(1 - ratio, paint, bitmap);
	}

	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		super.applyMatrix(1 - ratio, matrix, bitmap);
	}
}
