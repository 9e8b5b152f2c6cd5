/*
 * Contract for locking a canvas to draw on and unlocking it afterwards.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasHolder {
  Canvas lockCanvas();
  void unlockCanvas(Canvas canvas);
}
