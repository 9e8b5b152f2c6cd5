/*
 * Shrinks a frame from 3× to 1× while rotating it from -90 degrees back to 0 about a point on the
 * positive x axis.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ZoomRotateOutTransformer extends ConfigurableRenderer {

  public static final ConfigurableRenderer INSTANCE = new ZoomRotateOutTransformer();

  @Override protected final void applyMatrix(float t, Matrix m, Bitmap b) {

    float q = 1.0F + 2.0F - (2.0F * t);

    m.postScale(q, q);

    m.postRotate(0.0F + (t - 1.0F) * 90.0F, (frame.size.width >> 1) + (b.getHeight() >> 1) * 3, 0.0F);
  }
}
