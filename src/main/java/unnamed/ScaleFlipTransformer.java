/*
 * Scales the frame in proportion to progress, from 0 up to 1, then lets the inherited transition
 * append its own matrix steps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ScaleFlipTransformer extends SpinSlideFromRightTransition {

  public static final ConfigurableRenderer INSTANCE = new ScaleFlipTransformer();

  @Override protected final void applyMatrix(float t, Matrix m, Bitmap b) {

    m.postScale(0.0F + 1.0F * t, 0.0F + 1.0F * t);

    super.applyMatrix(t, m, b);
  }
}
