package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;

/** A 2D gradient filled rectangle, which follows a display object bounds.
 *
 */
public final class GradientRectDrawer implements Overlay
{
	/** In the <code>[0,1]</code> range. */
	protected final PointF startPoint;
	/** In the <code>[0,1]</code> range. */
	protected final PointF endPoint;
	/** Colors along the gradient line. */
	protected final int[] colors;
	/** Relative positions in the [0...1] range. */
	protected final float[] positions;
	protected final Paint paint;
	protected final Rect bounds;
	/**
	 * -1 never equals a real width or height, so the first draw always builds the shader.
	 */
	protected int lastWidth;
	protected int lastHeight;
	
	/** 
	 * @param start Start of the gradient line, relative to the drawn rectangle, in the <code>[0,1]</code> range.
	 * @param end End of the gradient line, relative to the drawn rectangle, in the <code>[0,1]</code> range.
	 */
	public GradientRectDrawer(final PointF start, final PointF end, final int[] colors, final float[] positions)
	{
		this.startPoint = start;
		this.endPoint = end;
		this.colors = colors;
		this.positions = positions;
		bounds = new Rect();
		paint = new Paint();
		paint.setDither(true);
		lastWidth = -1;
    lastHeight = -1;
	}
		
	@Override
	public final void draw(final Canvas canvas, final Rect absoluteBounds)
	{
		// Math.abs keeps the size positive even when the rectangle's edges are swapped.
		final int width = Math.abs(absoluteBounds.left - absoluteBounds.right);
		final int height = Math.abs(absoluteBounds.top - absoluteBounds.bottom);
		// The shader is rebuilt only when the bounds change, whether by a move or a new size.
		if(!bounds.equals(absoluteBounds) || (width != lastWidth) || (height != lastHeight)) {
			// Relative points map into the rectangle: start x 0.5 on a 200 wide rect at left 10
			// gives 110.
			final float startX = absoluteBounds.left + startPoint.x * width;
			final float startY = absoluteBounds.top + startPoint.y * height;
			final float endX = absoluteBounds.left + endPoint.x * width;
			final float endY = absoluteBounds.top + endPoint.y * height;
			// CLAMP repeats the end colours beyond the gradient line.
			paint.setShader(new LinearGradient(startX, startY, endX, endY, colors, positions, Shader.TileMode.CLAMP));
			bounds.set(absoluteBounds);
			lastWidth = width;
			lastHeight = height;
		}
		
		canvas.drawRect(bounds, paint);
	}
}
