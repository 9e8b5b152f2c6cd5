/*
 * Sets paint alpha linearly from progress: 0 gives transparent, 1 gives 255, and 0.5 truncates to
 * 127.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class AlphaTransformer extends ConfigurableRenderer {

  public static final ConfigurableRenderer INSTANCE = new AlphaTransformer();

  @Override protected void applyPaint(float t, Paint p, Bitmap b) {

    p.setAlpha((int) (t * 255.0F));
  }
}
