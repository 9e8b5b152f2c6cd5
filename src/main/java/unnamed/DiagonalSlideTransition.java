/*
 * Slides the bitmap in diagonally from the lower left. The starting offset on each axis is half
 * the frame plus half the bitmap, negative in x and positive in y, and it shrinks linearly to zero
 * at ratio 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class DiagonalSlideTransition extends ConfigurableRenderer
{
	public static final ConfigurableRenderer DIAGONAL_SLIDE = new DiagonalSlideTransition();
	
	@Override
	protected void applyMatrix(final float ratio, final Matrix matrix, final Bitmap bitmap)
	{
		final Dimensions dim = frame.size;
		// half the screen plus half the bitmap
		final int middleX = (dim.width >> 1) + (bitmap.getWidth() >> 1);
		final int middleY = (dim.height >> 1) + (bitmap.getHeight() >> 1);
		// Frame 1080x1920, bitmap 200x200, ratio 0.5: middle values 640 and 1060, so dx is -320
		// and dy is 530.
		final float dx = ratio * middleX - middleX;
		final float dy = middleY - ratio * middleY;
		matrix.postTranslate(dx, dy);
	}
}
