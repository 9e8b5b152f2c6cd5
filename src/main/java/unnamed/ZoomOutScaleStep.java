/*
 * Matrix step that post-scales by up to 20 percent less, following the DECELERATE easing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class ZoomOutScaleStep extends NoOpStep {

  final TimedZoomLayout owner;

  ZoomOutScaleStep(TimedZoomLayout owner) {
    this.owner = owner;
  }

  @Override
  public final void applyMatrix(float progress, Matrix targetMatrix, Bitmap source,
      final Frame2 bounds) {
    final float PROGRESS = Easings.DECELERATE.interpolate(progress);
    // Eased 0 gives 0.8, eased 0.5 gives 0.9, and eased 1 gives 1.0.
    final float SCALE = 1.0f - (1.0f - PROGRESS) * 0.2f;
    targetMatrix.postScale(SCALE, SCALE);
  }
}
