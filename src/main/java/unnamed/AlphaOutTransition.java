/*
 * Plays the alpha-in transition backwards by feeding 1 - ratio to both inherited steps. At ratio 0
 * the bitmap is opaque at full scale; at ratio 1 it is invisible and scaled to zero.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class AlphaOutTransition extends AlphaInTransition
{
	public static final ConfigurableRenderer ALPHA_OUT = new AlphaOutTransition();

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
