/*
 * Overlay that fills the given bounds with one color; create wraps the color in an options object
 * and builds the drawer, whose paint keeps that color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class SolidColorDrawer implements Overlay {

  protected final Paint paint = new Paint();

  public static Overlay create(int color) {
    SolidColorOptions o = new SolidColorOptions(color, ((byte)0));
    return new SolidColorDrawer(o);
  }

  private SolidColorDrawer(SolidColorOptions options) {
    paint.setColor(options.color);
  }

  @Override
  public final void draw(Canvas canvas, Rect bounds) {

    canvas.drawRect(bounds, paint);
  }
}
