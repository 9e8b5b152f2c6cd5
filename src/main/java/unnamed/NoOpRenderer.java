/*
 * Renderer that draws nothing, leaving the canvas unchanged; its attach and detach hooks have no
 * visible effect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class NoOpRenderer extends AttachableRenderer {

  @Override protected final void onAttach() {
    hashCode();
  }

  @Override protected final void onDetach() {
    hashCode();
  }

  @Override public final void render(Canvas canvas, float progress, Bitmap frameFrom, Bitmap frameTo) {
  }
}
