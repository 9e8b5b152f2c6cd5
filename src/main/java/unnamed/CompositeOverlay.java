package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An {@link Overlay} which composes multiple children.
 */
public final class CompositeOverlay implements Overlay {

    protected final Overlay[] overlays;

    /**
     * Creates a new instance.
     *
     * @param overlays A variable length set of overlays.
     */
    public CompositeOverlay(Overlay... overlays) {
        this.overlays = overlays;
    }

    @Override
    public final void draw(Canvas canvas, Rect size) {
        // Children draw in array order, so later overlays paint over earlier ones.
        for (Overlay x : this.overlays) {
            x.draw(canvas, size);
        }
    }

}
