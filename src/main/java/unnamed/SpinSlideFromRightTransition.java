/*
 * Adds a spin of 360 times (1 - ratio) degrees to the slide from the right. The rotation is posted
 * before the inherited translation, so it turns about the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinSlideFromRightTransition extends SlideFromRightTransition
{
	public static final ConfigurableRenderer SPIN_SLIDE_FROM_RIGHT = new SpinSlideFromRightTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree += 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
