/*
 * Frame source that paints its overlay onto a new bitmap of the frame size each time a bitmap is
 * requested.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public final class GradientLayerBitmap extends FrameSourceBase {

  private final Overlay gradient;
  private final Rect bounds;

  public GradientLayerBitmap(Dimensions size, Overlay gradient) {

    this.frame = new FrameSize(size);

    this.gradient = gradient;

    // Bounds come from the same frame size as the bitmap and start at its top-left corner, so the
    // overlay covers the whole bitmap.
    this.bounds = new Rect(0, 0,
      getInfo().size.width,
      getInfo().size.height);
  }

  @Override
	public final Bitmap getBitmap() {
    Bitmap frame = Bitmap.createBitmap(getInfo().size.width, getInfo().size.height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(frame);
    gradient.draw(canvas, bounds);
    return frame;
  }
}
