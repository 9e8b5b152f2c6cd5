/*
 * Rotates the bitmap from +90 degrees to upright as ratio rises. The pivot lies on the negative y
 * axis at minus half the frame width plus half the bitmap height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class FlipInYTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer FLIP_IN_Y = new FlipInYTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree += 90 * (1 - ratio);
		final Dimensions dim = frame.size;
		final float pivotX = 0;
		// Width 1080 and bitmap height 200 put the pivot at y -640; ratio 0.5 gives 45 degrees.
		final float pivotY = -((dim.width >> 1) + (bitmap.getHeight() >> 1));
		matrix.postRotate(degree, pivotX, pivotY);
	}
}
