/*
 * Scales a frame from 3 down to 1 while rotating it from -90 degrees back to 0 about a point above
 * the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class FlipRotateOutTransformer extends ConfigurableRenderer {

  public static final ConfigurableRenderer INSTANCE = new FlipRotateOutTransformer();

  @Override protected final void applyMatrix(float time, Matrix m, Bitmap frame1) {

    float q = 1.0F + 2.0F - (2.0F * time);

    m.postScale(q, q);

    m.postRotate(0.0F + (1.0F - time) * -90.0F, 0.0F,
      -((frame.size.width >> 1) + (frame1.getHeight() >> 1) * 3));
  }
}
