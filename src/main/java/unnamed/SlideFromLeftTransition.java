/*
 * Slides the bitmap in from the left. The offset is minus half the frame width plus half the
 * bitmap width, times (1 - ratio); with widths 1080 and 200, ratio 0.25 gives -480.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SlideFromLeftTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer SLIDE_FROM_LEFT = new SlideFromLeftTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final Dimensions dim = frame.size;
		// half the screen plus half the bitmap
		final float middleX = (dim.width >> 1) + (bitmap.getWidth() >> 1);
		final float dx = ratio * middleX - middleX;
		matrix.postTranslate(dx, 0);
	}
}
