/*
 * Clips to two bars at the left and right edges of a frame centred on the origin; the bars widen
 * toward the centre as progress rises, until they meet.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public class SplitClipTransformer extends ClipPathTransformer {

  public static final NoOpStep INSTANCE = new SplitClipTransformer();

  public SplitClipTransformer() {
    super((byte) 0);
  }

  @Override
  public final void applyCanvas(float p, Canvas c, Bitmap f, Frame2 b) {
    int hw = b.size.width / 2;
    int hh = b.size.height / 2;

    // Gap is the distance from the centre to each bar's inner edge: a half-width of 100 gives 75
    // at progress 0.25 and 0 at progress 1.
    float gap = hw - p * hw;

    path.reset();
    path.addRect(-hw, -hh, -gap, hh, Path.Direction.CW);
    path.addRect(hw, -hh, gap, hh, Path.Direction.CW);

    c.clipPath(path, getClipOp());
  }
}
