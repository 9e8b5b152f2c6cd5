/*
 * Loads an app asset as a bitmap and turns it into a DrawCommand scaled to a target size. On first
 * use of getSize or render, the size is read by decoding only the asset's bounds. render then
 * decodes the pixels with a sample size chosen from that size and the configured source size. It
 * builds a matrix that centres the bitmap on the origin and stretches it to the size. Both reads
 * reopen the asset through a weakly held Context, so a collected Context yields no size and no
 * bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapLoader extends AbstractBitmapSource {
    private final AssetSource source;

    public AssetBitmapLoader(AssetSource s) {
        super(s);
        source = s;
    }

    @Override
    public final Dimensions getSize() {
        ensureSize();
        return super.getSize();
    }

    @Override
    public final DrawCommand render() {
        // The size must be known before decodeBitmap, which passes it to the sampler.
        ensureSize();
        DrawCommand cmd = null;
        final Bitmap bitmap = decodeBitmap();
        if (bitmap != null) {
            final int srcW = bitmap.getWidth(),
                    srcH = bitmap.getHeight();
            final Dimensions size = getSize();
            final Matrix matrix = new Matrix();
            // Centres on the origin. A 200x100 bitmap shifts by -100,-50, so after scaling it
            // spans half the target width and height on each side of 0,0.
            matrix.postTranslate(-(srcW >> 1), -(srcH >> 1));
            // Scales from the decoded, possibly subsampled, dimensions, so the sample size never
            // changes the final drawn size.
            matrix.postScale((float) size.width / srcW, (float) size.height / srcH);
            cmd = new DrawCommand(bitmap, matrix, createPaint());
        } else {
            // A null decode fails the render; this covers a collected Context or an unreadable
            // asset.
            throw new RuntimeException("decode");
        }
        return cmd;
    }

    private void ensureSize() {
        if (!isSizeKnown()) {
            // If readBounds returns null, setSize throws, so a missing asset or collected Context
            // surfaces here.
            setSize(readBounds());
        }
    }

    private Dimensions readBounds() {
        Dimensions result = null;
        final Context ctx = source.context.get();
        if (ctx != null) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled; no pixels are allocated.
            options.inJustDecodeBounds = true;

            InputStream in = null;
            try {
                in = ctx.getAssets().open(source.assetPath);
                BitmapFactory.decodeStream(in, null, options);
                result = new Dimensions(options.outWidth, options.outHeight);
            } catch (IOException ioe) {
                CrashReporter.recordException(ioe);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                        in = null;
                    }
                } catch (IOException ignore) {
                }
            }
        }

        return result;
    }

    private Bitmap decodeBitmap() {
        Bitmap bitmap = null;
        final Context ctx = source.context.get();
        if (ctx != null) {
            // Decode bitmap
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Quality over speed is requested only when isHighQuality is false, matching
            // createPaint.
            options.inPreferQualityOverSpeed = !isHighQuality();
            final int sampleSize = BitmapSampler.calculateSampleSize(
                    this.getSize(), this.getSourceSize());
            options.inSampleSize = sampleSize;

            InputStream in = null;
            try {
                in = ctx.getAssets().open(source.assetPath);
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException ioe) {
                CrashReporter.recordException(ioe);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                        in = null;
                    }
                } catch (IOException ignore) {
                }
            }
        }

        return bitmap;
    }

}
