/*
 * Contract for drawing a frame: lock a canvas, draw on it, then submit it with its time.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasSource {

    Canvas acquireCanvas();

    void submitCanvas(float time, Canvas canvas);

}
