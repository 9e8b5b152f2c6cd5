/*
 * Fills a rectangle with a radial gradient. Its centre and a second point setting the radius are
 * both given as fractions of the rectangle. Colors and stop positions go straight to the shader,
 * which is kept in the paint between draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public final class RadialGradientBackground implements Overlay {

  protected final PointF startPoint;
  protected final PointF endPoint;
  protected final int[] colors;
  protected final float[] positions;

  protected final Rect bounds;
  protected final Paint paint;

  protected int lastWidth;
  protected int lastHeight;

  public RadialGradientBackground(PointF s, PointF e, int[] c, float[] p) {

    this.startPoint = s;
    this.endPoint = e;
    this.colors = c;
    this.positions = p;

    this.bounds = new Rect();
    this.paint = new Paint();

    // No real width is -1, so the first draw always builds the shader.
    this.lastWidth = -1;
    this.lastHeight = -1;
  }

  @Override
	public final void draw(Canvas canvas, Rect rect) {

    // Taking the absolute value keeps the size positive even if the rectangle's edges are swapped.
    int width = Math.abs(rect.left - rect.right);
    int height = Math.abs(rect.top - rect.bottom);

    // The shader is rebuilt only when the bounds change, whether by a move or a new size.
    if (!bounds.equals(rect) || width != lastWidth || height != lastHeight) {
      // Fractions map into the rectangle: start (0.5, 0.5) on 0,0,200,100 gives centre (100, 50),
      // and end (1, 0.5) gives (200, 50), so the radius is 100.
      float startX = rect.left + width * startPoint.x;
      float startY = rect.top + height * startPoint.y;
      float endX = rect.left + width * endPoint.x;
      float endY = rect.top + height * endPoint.y;
      float radius = (float) Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY));

      // CLAMP repeats the outermost color beyond the radius, so corners outside the circle take
      // the last color.
      Shader gradient = new RadialGradient(startX, startY, radius, colors, positions, Shader.TileMode.CLAMP);

      paint.setShader(gradient);
      bounds.set(rect);

      lastWidth = width;
      lastHeight = height;
    }

    // The cached bounds equal rect once the check above has run.
    canvas.drawRect(bounds, paint);
  }
}
