/*
 * Adds a spin of -360 times (1 - ratio) degrees to the lower-right diagonal slide. Rotating before
 * the inherited translation keeps the spin about the origin, not the shifted position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinDiagonalThirdTransition extends DiagonalSlideThirdTransition
{
	public static final ConfigurableRenderer SPIN_DIAGONAL_3 = new SpinDiagonalThirdTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = -1;
		degree *= 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
