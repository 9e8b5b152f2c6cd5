/*
 * Rotates the bitmap from -90 degrees to upright as ratio rises. The pivot lies on the positive x
 * axis at half the frame width plus half the bitmap height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class FlipInXCcwTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer FLIP_IN_X_CCW = new FlipInXCcwTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree -= 90 * (1 - ratio);
		final Dimensions dim = frame.size;
		// Width 1080 and bitmap height 200 put the pivot at x 640; ratio 0.5 gives -45 degrees.
		final float pivotX = (dim.width >> 1) + (bitmap.getHeight() >> 1);
		final float pivotY = 0;
		matrix.postRotate(degree, pivotX, pivotY);
	}
}
