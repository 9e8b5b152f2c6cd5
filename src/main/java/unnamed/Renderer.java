/*
 * Draws one step of a transition between two frames at the given progress.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface Renderer {

	void render(Canvas canvas, float progress, Bitmap frameFrom, Bitmap frameTo);
}
