/*
 * Adds a spin of -360 times (1 - ratio) degrees to the slide from the left. The rotation is posted
 * before the inherited translation, so it turns about the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinSlideFromLeftTransition extends SlideFromLeftTransition
{
	public static final ConfigurableRenderer SPIN_SLIDE_FROM_LEFT = new SpinSlideFromLeftTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = -1;
		degree *= 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
