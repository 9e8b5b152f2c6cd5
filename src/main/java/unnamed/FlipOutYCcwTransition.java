/*
 * Runs the inherited flip backwards through 1 - ratio: upright at ratio 0, turned -90 degrees
 * about the negative-y pivot at ratio 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class FlipOutYCcwTransition extends FlipInYCcwTransition
{
	public static final ConfigurableRenderer FLIP_OUT_Y_CCW = new FlipOutYCcwTransition();
	
	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		super.applyMatrix(1 - ratio, matrix, bitmap);
	}
}
