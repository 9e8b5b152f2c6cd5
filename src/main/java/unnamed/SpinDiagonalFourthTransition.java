/*
 * Adds a spin of 360 times (1 - ratio) degrees to the upper-right diagonal slide. Rotating before
 * the inherited translation keeps the spin about the origin, not the shifted position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinDiagonalFourthTransition extends DiagonalSlideFourthTransition
{
	public static final ConfigurableRenderer SPIN_DIAGONAL_4 = new SpinDiagonalFourthTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree += 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
