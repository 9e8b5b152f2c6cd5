/*
 * Adds a spin of 360 times (1 - ratio) degrees to the slide from below. The rotation is posted
 * before the inherited translation, so it turns about the origin rather than the offset position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinSlideFromBottomTransition extends SlideFromBottomTransition
{
	public static final ConfigurableRenderer SPIN_SLIDE_FROM_BOTTOM = new SpinSlideFromBottomTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree += 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
