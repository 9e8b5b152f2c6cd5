/*
 * Base step holding a reusable path for subclasses to clip with; the clip op defaults to
 * intersect.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Region;

class ClipPathTransformer extends NoOpStep {

  final Path path;

  private ClipPathTransformer() {
    this.path = new Path();
  }

  ClipPathTransformer(byte __p) {
    this();
  }

  protected Region.Op getClipOp() {
    return Region.Op.INTERSECT;
  }
}
