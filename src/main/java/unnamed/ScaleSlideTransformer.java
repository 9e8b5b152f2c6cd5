/*
 * Scales the frame linearly with progress, from 0 to full size, before the inherited transition's
 * matrix steps are applied after it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ScaleSlideTransformer extends SpinDiagonalThirdTransition {

  public static final ConfigurableRenderer INSTANCE = new ScaleSlideTransformer();

  @Override protected final void applyMatrix(float t, Matrix m, Bitmap b) {

    m.postScale(0.0F + 1.0F * t, 0.0F + 1.0F * t);

    super.applyMatrix(t, m, b);
  }
}
