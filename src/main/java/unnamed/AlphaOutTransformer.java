/*
 * Fades a frame out by inverting progress before the inherited alpha mapping, so progress 0.25
 * gives alpha 191.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public final class AlphaOutTransformer extends AlphaTransformer {

  public static final ConfigurableRenderer INSTANCE2 = new AlphaOutTransformer();

  @Override protected final void applyPaint(float t, Paint p, Bitmap f1) {
    t = 1.0F - t;
    super.applyPaint(t, p, f1);
  }
}
