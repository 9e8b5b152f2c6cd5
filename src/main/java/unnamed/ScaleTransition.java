/*
 * Scales the bitmap uniformly by ratio about the matrix origin, from nothing at ratio 0 to full
 * size at ratio 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ScaleTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer SCALE = new ScaleTransition();

	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		matrix.postScale(ratio, ratio);
	}
}
