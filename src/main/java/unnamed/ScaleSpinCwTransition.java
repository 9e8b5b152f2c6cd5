/*
 * Grows the bitmap through the inherited scale, then rotates it about the matrix origin by 360
 * times (1 - ratio). At ratio 0.75 that adds 90 degrees.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ScaleSpinCwTransition extends ScaleTransition
{
	public static final ConfigurableRenderer SCALE_SPIN_CW = new ScaleSpinCwTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		super.applyMatrix(ratio, matrix, bitmap);
		float degree = 0;
		degree += 360 * (1 - ratio);
		matrix.postRotate(degree);
	}
}
