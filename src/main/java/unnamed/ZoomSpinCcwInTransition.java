/*
 * Zooms the bitmap from three times its size down to normal (ratio 0.5 gives 2) while rotating it
 * from -90 degrees to upright about a pivot on the positive y axis.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ZoomSpinCcwInTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer ZOOM_SPIN_CCW_IN = new ZoomSpinCcwInTransition();
	
	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final float scale = 3 - 2 * ratio;
		matrix.postScale(scale, scale);
		float degree = 0;
		degree -= 90 * (1 - ratio);
		final Dimensions dim = frame.size;
		final int delta = 3;
		final float pivotX = 0;
		// Only the bitmap half-height is tripled: width 1080 and bitmap height 200 give 540 + 100
		// * 3 = 840.
		final float pivotY = (dim.width >> 1) + (bitmap.getHeight() >> 1) * delta;
		matrix.postRotate(degree, pivotX, pivotY);
	}
}
