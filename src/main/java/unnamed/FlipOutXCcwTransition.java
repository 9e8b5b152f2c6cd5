/*
 * Runs the inherited flip backwards through 1 - ratio: upright at ratio 0, turned -90 degrees
 * about the positive-x pivot at ratio 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class FlipOutXCcwTransition extends FlipInXCcwTransition
{
	public static final ConfigurableRenderer FLIP_OUT_X_CCW = new FlipOutXCcwTransition();
	
	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		super.applyMatrix(1 - ratio, matrix, bitmap);
	}
}
