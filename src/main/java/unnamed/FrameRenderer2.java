/*
 * Base renderer lifecycle. attach stores the Frame2 before onAttach runs, detach runs onDetach
 * before clearing it, and draw forwards to onDraw. Hooks can rely on frame only between attach and
 * detach.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class FrameRenderer2 implements Renderable {

    /**
     * Package-private, so subclasses and steps in this package read it directly; it is null before
     * attach and after detach.
     */
    Frame2 frame;

    public FrameRenderer2() {

    }

    public final void draw(Canvas canvas, float value, Bitmap data) {
        onDraw(canvas, value, data);
    }

    protected final void attach(Frame2 parent) {
        this.frame = parent;
        onAttach();
    }

    protected final void detach() {

        onDetach();

        this.frame = null;
    }

    protected void onAttach() {

    }

    protected abstract void onDraw(Canvas canvas, float value, Bitmap bitmap);

    protected void onDetach() {

    }
}
