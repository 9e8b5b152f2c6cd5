/*
 * Contract for objects that render themselves onto a supplied canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable
{
	void draw(final Canvas canvas);
}
