/*
 * Slides the bitmap in from the right. The offset is half the frame width plus half the bitmap
 * width, times (1 - ratio); with widths 1080 and 200, ratio 0.25 gives 480.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SlideFromRightTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer SLIDE_FROM_RIGHT = new SlideFromRightTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final Dimensions dim = frame.size;
		// half the screen plus half the bitmap
		final float middleX = (dim.width >> 1) + (bitmap.getWidth() >> 1);
		final float dx = middleX - ratio * middleX;
		matrix.postTranslate(dx, 0);
	}
}
