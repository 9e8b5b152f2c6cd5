/*
 * Overlay that renders a lazily loaded SVG document into a rectangle. The first draw loads the
 * document through the subclass hook and sets its view box to its own width and height. It then
 * sets the document's width and height to 100%, so rendering scales it to the target. The prepared
 * document is kept for later draws. The target is the given bounds, or the whole canvas when
 * bounds are null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public abstract class SvgDrawable implements Overlay {
    /**
     * Scratch rectangles reused on every draw.
     */
    private final Rect bounds;

    private final RectF floatBounds;
    private SVG document;

    public SvgDrawable() {
        this.bounds = new Rect();
        this.floatBounds = new RectF();
    }

    @Override
    public final void draw(Canvas c, Rect bounds) {
        SVG doc = ensureDocument();
        if (doc != null) {
            Rect b = bounds;
            if (b == null) {
                int width = c.getWidth(),
                        height = c.getHeight();
                this.bounds.set(0, 0, width, height);
                b = this.bounds;
            } else {
                this.bounds.set(b);
            }

            floatBounds.set(b);
            doc.renderToCanvas(c, floatBounds);
        } else {
            // Reached only when preparing the loaded document hit a parse exception and cleared
            // it.
            throw new RuntimeException("null");
        }
    }

    private SVG ensureDocument() {
        if (document != null) {
            return document;
        } else {
            // A null load throws at once. A failed view-box setup leaves document null, so the
            // next call loads again.
            document = loadDocument();
            if (document != null) {
                try {
                    // Use the document's own size as view box so it scales to the target bounds
                    SVG doc = document;
                    // An empty document throws IllegalArgumentException here, which the
                    // SVGParseException catch does not handle.
                    float svgWidth = doc.getDocumentWidth();
                    float svgHeight = doc.getDocumentHeight();
                    doc.setDocumentViewBox(0.0F, 0.0F, svgWidth, svgHeight);
                    document.setDocumentWidth("100%");
                    document.setDocumentHeight("100%");
                } catch (SVGParseException e) {
                    e.printStackTrace();
                    document = null;
                }
            } else {
                throw new RuntimeException("Load");
            }
        }

        return document;
    }

    protected abstract SVG loadDocument();
}
