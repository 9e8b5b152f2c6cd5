package unnamed;

import android.graphics.Canvas;
import android.graphics.Bitmap;

/**
 * Draws one bitmap onto a canvas at a given progress.
 */
public interface Renderable {
    /**
     * value is the progress to draw at; data is the bitmap drawn onto the canvas.
     */
    void draw(Canvas canvas, float value, Bitmap data);
}
