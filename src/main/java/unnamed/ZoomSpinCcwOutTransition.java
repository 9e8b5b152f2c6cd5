/*
 * Zooms the bitmap from three times its size down to normal while rotating it from -90 degrees to
 * upright about a pivot on the negative x axis.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ZoomSpinCcwOutTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer ZOOM_SPIN_CCW_OUT = new ZoomSpinCcwOutTransition();
	
	@Override
	protected final void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final float scale = 3 - 2 * ratio;
		matrix.postScale(scale, scale);
		float degree = 0;
		degree -= 90 * (1 - ratio);
		final Dimensions dim = frame.size;
		final int delta = 3;
		// Only the bitmap half-height is tripled before negation: width 1080 and bitmap height 200
		// give -(540 + 300) = -840.
		final float pivotX = -((dim.width >> 1) + (bitmap.getHeight() >> 1) * delta);
		final float pivotY = 0;
		matrix.postRotate(degree, pivotX, pivotY);
	}
}
