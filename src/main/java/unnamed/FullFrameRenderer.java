/*
 * Draws one frame of a transition that splits at the vertical centre line. The bottom bitmap's two
 * halves are squeezed horizontally and grow outward from the centre, while the top bitmap's halves
 * shrink toward the side edges. render works in coordinates centred on the origin and makes four
 * clipped draws, each with a fresh matrix and paint. The optional TransformStep adjusts each
 * paint, given that half's scale and the page size set in onAttach.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public final class FullFrameRenderer extends AttachableRenderer {
    private final Path clipPath;
    public final TransformStep effect;
    private final Matrix matrix;
    private final Paint paint;
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private Frame2 pageSize;
    /**
     * When true, the outgoing bitmap grows from the centre and the incoming one shrinks, with
     * progress mirrored as 1 - pos.
     */
    public boolean reverse;
    
    public FullFrameRenderer(TransformStep effect) {
        this.effect = effect;
        this.matrix = new Matrix();
        this.paint = new Paint();
        this.clipPath = new Path();
        this.reverse = false;
    }
    
    @Override
    public final void onAttach() {
        super.onAttach();
        this.pageSize = new Frame2(this.state.size, this.state.info);
    }
    
    @Override
    public final void onDetach() {
        this.pageSize = null;
        super.onDetach();
    }
    
    @Override
    public final void render(Canvas canvas, float pos, Bitmap outBitmap, Bitmap inBitmap) {
        // Halved by shift, so odd sizes round down; a width of 1081 gives pageW 540.
        int pageW = this.state.size.width >> 1;
        int pageH = this.state.size.height >> 1;
        
        // This check runs before reverse is applied, so at pos 1 or above only inBitmap is drawn,
        // unscaled, in either direction.
        if (pos >= 1.0F) {
            if (inBitmap != null) {
                this.matrix.reset();
                this.matrix.preTranslate((-pageW), (-pageH));
                this.paint.reset();
                canvas.drawBitmap(inBitmap, this.matrix, this.paint);
            }
            return;
        }
        
        Bitmap topBmp;
        Bitmap bottomBmp;
        if (this.reverse) {
            topBmp = inBitmap;
            bottomBmp = outBitmap;
            pos = 1.0F - pos;
        } else {
            topBmp = outBitmap;
            bottomBmp = inBitmap;
        }
        
        // The frame is split at the centre; both halves of each bitmap are scaled horizontally by the progress.
        float bottomW = pageW * pos;
        // Example with pageW 100 and pos 0.25: bottomW is 25 and topScale is 0.75. The top
        // bitmap's left half fills -100..-25, the bottom bitmap's halves fill -25..0 and 0..25,
        // and the top's right half fills 25..100.
        float topScale = 1.0F - pos;
        
        if (topBmp != null) {
            this.matrix.reset();
            this.matrix.preTranslate((-pageW), (-pageH));
            // Scaling about the origin narrows the bitmap to -pageW*topScale..pageW*topScale, and
            // shifting left by bottomW puts its left edge back at -pageW.
            this.matrix.postScale(topScale, 1.0F);
            this.matrix.postTranslate(-bottomW, 0.0F);
            
            // save and restore keep each half's clip from narrowing the draws after it.
            canvas.save();
            this.clipPath.reset();
            this.clipPath.addRect((-pageW), (-pageH), -bottomW, pageH, Path.Direction.CW);
            canvas.clipPath(this.clipPath, Region.Op.INTERSECT);
            
            // Reset before each draw so that settings the effect made for one half do not carry
            // into the next.
            this.paint.reset();
            if (this.effect != null) {
                this.effect.applyPaint(topScale, this.paint, topBmp, this.pageSize);
            }
            canvas.drawBitmap(topBmp, this.matrix, this.paint);
            canvas.restore();
        }
        
        if (bottomBmp != null) {
            this.matrix.reset();
            this.matrix.preTranslate((-pageW), (-pageH));
            // No translation here: scaled by pos about the origin, this bitmap spans
            // -bottomW..bottomW, and the clip keeps only its left half.
            this.matrix.postScale(pos, 1.0F);
            
            canvas.save();
            this.clipPath.reset();
            this.clipPath.addRect((-pageW), (-pageH), 0.0F, pageH, Path.Direction.CW);
            canvas.clipPath(this.clipPath, Region.Op.INTERSECT);
            
            this.paint.reset();
            if (this.effect != null) {
                this.effect.applyPaint(pos, this.paint, bottomBmp, this.pageSize);
            }
            canvas.drawBitmap(bottomBmp, this.matrix, this.paint);
            canvas.restore();
        }
        
        // Mirror of the first draw: shifted right by bottomW and clipped to bottomW..pageW, which
        // shows the top bitmap's right half.
        if (topBmp != null) {
            this.matrix.reset();
            this.matrix.preTranslate((-pageW), (-pageH));
            this.matrix.postScale(topScale, 1.0F);
            this.matrix.postTranslate(bottomW, 0.0F);
            
            canvas.save();
            this.clipPath.reset();
            this.clipPath.addRect(bottomW, (-pageH), pageW, pageH, Path.Direction.CW);
            canvas.clipPath(this.clipPath, Region.Op.INTERSECT);
            
            this.paint.reset();
            if (this.effect != null) {
                this.effect.applyPaint(topScale, this.paint, topBmp, this.pageSize);
            }
            canvas.drawBitmap(topBmp, this.matrix, this.paint);
            canvas.restore();
        }
        
        if (bottomBmp != null) {
            this.matrix.reset();
            this.matrix.preTranslate((-pageW), (-pageH));
            this.matrix.postScale(pos, 1.0F);
            
            canvas.save();
            this.clipPath.reset();
            this.clipPath.addRect(0.0F, (-pageH), pageW, pageH, Path.Direction.CW);
            canvas.clipPath(this.clipPath, Region.Op.INTERSECT);
            
            this.paint.reset();
            if (this.effect != null) {
                this.effect.applyPaint(pos, this.paint, bottomBmp, this.pageSize);
            }
            canvas.drawBitmap(bottomBmp, this.matrix, this.paint);
            canvas.restore();
        }
    }
}
