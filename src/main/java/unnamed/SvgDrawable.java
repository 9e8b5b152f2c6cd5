package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a lazily loaded SVG document scaled to the given bounds, or to the whole canvas when the
 * bounds are null.
 */
public abstract class SvgDrawable implements Overlay {
    private final Rect bounds;

    private final RectF floatBounds;
    private SvgDocument document;

    public SvgDrawable() {
        this.bounds = new Rect();
        this.floatBounds = new RectF();
    }

    @Override
    public final void draw(Canvas c, Rect bounds) {
        // A load failure throws "Load", and a rejected document leaves null, which throws "null"
        // here.
        SvgDocument doc = ensureDocument();
        if (doc != null) {
            Rect b = bounds;
            if (b == null) {
                int width = c.getWidth(),
                        height = c.getHeight();
                // Reuses one Rect and one RectF, so draw() allocates nothing but is not safe for
                // concurrent use.
                this.bounds.set(0, 0, width, height);
                b = this.bounds;
            } else {
                this.bounds.set(b);
            }

            floatBounds.set(b);
            doc.render(c, floatBounds);
        } else {
            throw new RuntimeException("null");
        }
    }

    private SvgDocument ensureDocument() {
        if (document != null) {
            return document;
        } else {
            document = loadDocument();
            if (document != null) {
                try {
                    // Use the document's own size as view box so it scales to the target bounds
                    SvgDocument doc = document;
                    // An empty document throws IllegalArgumentException here, which the
                    // SvgException catch does not handle.
                    if (doc.rootElement == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    float svgWidth = doc.getSize(doc.rootElementId).width;
                    if (doc.rootElement == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    float svgHeight = doc.getSize(doc.rootElementId).height;
                    if (doc.rootElement == null) {
                        throw new IllegalArgumentException("SVG document is empty");
                    }
                    // Setting the viewBox to the document's own size and width and height to 100%
                    // makes render() stretch it to floatBounds.
                    doc.rootElement.viewBox = new SvgBox(0.0F, 0.0F, svgWidth, svgHeight);
                    document.setWidth("100%");
                    document.setHeight("100%");
                } catch (SvgException e) {
                    e.printStackTrace();
                    // After this failure the next draw() calls loadDocument() again.
                    document = null;
                }
            } else {
                throw new RuntimeException("Load");
            }
        }

        return document;
    }

    protected abstract SvgDocument loadDocument();
}
