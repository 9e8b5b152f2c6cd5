package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Marks the <i>overlay</i> role.
 */
public interface Overlay {
    /**
     * A good old EDGE definition.
     */
    PointF TOP_LEFT = new PointF(0f, 0f), TOP_RIGHT = new PointF(1f, 0f), BOTTOM_LEFT = new PointF(0f, 1f), BOTTOM_RIGHT = new PointF(1f, 1f), CENTER = new PointF(0.5f, 0.5f), CENTER_LEFT = new PointF(0f, 0.5f), TOP_CENTER = new PointF(0.5f, 0f), CENTER_RIGHT = new PointF(1f, 0.5f), BOTTOM_CENTER = new PointF(0.5f, 1f);


    /**
     * Draws the overlay.
     *
     * @param canvas the {@link Canvas} instance to render on.
     * @param size   the associated {@link Frame} bounds.
     */
    void draw(Canvas canvas, Rect size);

}
