/*
 * Adds a spin of 360 times (1 - ratio) degrees to the slide from the top. The rotation is posted
 * before the inherited translation, so it turns about the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SpinSlideFromTopTransition extends SlideFromTopTransition
{
	public static final ConfigurableRenderer SPIN_SLIDE_FROM_TOP = new SpinSlideFromTopTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		float degree = 0;
		degree += 360 * (1 - ratio);
		matrix.postRotate(degree);
		super.applyMatrix(ratio, matrix, bitmap);
	}
}
