/*
 * Slides the bitmap down from above. The offset is minus half the frame height plus half the
 * bitmap height, times (1 - ratio); with heights 1920 and 200, ratio 0.25 gives -795.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class SlideFromTopTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer SLIDE_FROM_TOP = new SlideFromTopTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final Dimensions dim = frame.size;
		// half the screen plus half the bitmap
		final float middleY = (dim.height >> 1) + (bitmap.getHeight() >> 1);
		final float dy = ratio * middleY - middleY;
		matrix.postTranslate(0, dy);
	}
}
