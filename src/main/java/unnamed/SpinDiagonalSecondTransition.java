/*
 * Adds a spin of -360 times (1 - ratio) degrees to the upper-left diagonal slide. Rotating before
 * the inherited translation keeps the spin about the origin, not the shifted position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinDiagonalSecondTransition extends DiagonalSlideSecondTransition
{
	public static final ConfigurableRenderer SPIN_DIAGONAL_2 = new SpinDiagonalSecondTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = -1;
		degree *= 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
