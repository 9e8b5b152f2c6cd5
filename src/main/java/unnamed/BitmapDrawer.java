/*
 * Overlay that asks a frame provider, on every draw, for a frame sized to the draw bounds, and
 * stretches that frame's bitmap into them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class BitmapDrawer implements Overlay {
    private final Context context;
    private final FrameProvider provider;
    private final Outcome config;
    private final Paint paint;

    public BitmapDrawer(Context c, FrameProvider fp, Outcome result) {
        this.context = c;
        this.provider = fp;
        this.config = result;
        this.paint = new Paint();
    }

    @Override
    public final void draw(Canvas c, Rect bounds) {
        // A new frame is requested on each call; nothing is kept between draws.
        final Frame frame = provider.createFrame(context, new Dimensions(bounds), config);
        final Bitmap b = frame.getBitmap();
        // A null source rectangle draws the whole bitmap, scaled to fill bounds.
        c.drawBitmap(b, null, bounds, paint);
    }
}
