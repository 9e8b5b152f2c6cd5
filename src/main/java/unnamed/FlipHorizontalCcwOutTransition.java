package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Reverses the inherited flip through 1 - ratio, so the bitmap starts upright and ends turned -90
 * degrees about the same left-side pivot.
 */
public final class FlipHorizontalCcwOutTransition extends FlipHorizontalCcwInTransition
{
	public static final ConfigurableRenderer FLIP_HORIZONTAL_CCW_OUT = new FlipHorizontalCcwOutTransition();
	
	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		super.applyMatrix(1 - ratio, matrix, bitmap);
	}
}
