/*
 * Slides the bitmap up from below. The downward offset is half the frame height plus half the
 * bitmap height, times (1 - ratio); with heights 1920 and 200, ratio 0.25 gives 795.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SlideFromBottomTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer SLIDE_FROM_BOTTOM = new SlideFromBottomTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final Dimensions dim = frame.size;
		// half the screen plus half the bitmap
		final float middleY = (dim.height >> 1) + (bitmap.getHeight() >> 1);
		final float dy = middleY - ratio * middleY;
		matrix.postTranslate(0, dy);
	}
}
