/*
 * Rotates the bitmap from -90 degrees back to upright as ratio goes from 0 to 1. The pivot sits
 * left of the origin, at minus half the frame width plus half the bitmap height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class FlipHorizontalCcwInTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer FLIP_HORIZONTAL_CCW_IN = new FlipHorizontalCcwInTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree -= 90 * (1 - ratio);
		final Dimensions dim = frame.size;
		// Width 1080 and bitmap height 200 give a pivot x of -640; at ratio 0.5 the angle is -45
		// degrees.
		final float pivotX = -((dim.width >> 1) + (bitmap.getHeight() >> 1));
		final float pivotY = 0;
		matrix.postRotate(degree, pivotX, pivotY);
	}
}
