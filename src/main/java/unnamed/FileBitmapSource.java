/*
 * Loads an image file as a DrawCommand and corrects for its EXIF orientation. The size comes
 * lazily from a bounds-only decode, with width and height swapped for sideways images, and is then
 * stored through setSize. render decodes the pixels with a sample size and builds a matrix that
 * centres the bitmap, scales it to getSize(), mirrors it and rotates it. The orientation is read
 * at most once and cached; if reading fails it stays upright and unflipped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileBitmapSource extends AbstractBitmapSource {

    private final FileSource source;
    /**
     * Set before the EXIF read is attempted, so a failed read is not retried and the default
     * upright orientation stays in place.
     */
    private boolean orientationRead;
    private ExifOrientation orientation;

    public FileBitmapSource(FileSource source) {
        super(source);
        this.source = source;
        orientation = new ExifOrientation();
    }

    @Override
    public final Dimensions getSize() {
        ensureBounds();
        return super.getSize();
    }

    @Override
    public final DrawCommand render() {
        ensureBounds();

        Bitmap bitmap = decodeBitmap();
        if (bitmap == null) {
            throw new RuntimeException("decode");
        }

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        int rw, rh;

        // rw and rh are the bitmap's dimensions as displayed. A 3000x4000 bitmap rotated by 90
        // degrees gives rw 4000 and rh 3000, matching the swapped order of getSize().
        if (readOrientation().isSideways()) {
            rw = bh;
            rh = bw;
        } else {
            rw = bw;
            rh = bh;
        }

        // Dividing getSize() by the displayed bitmap size also undoes sampling. A bitmap decoded
        // at half size (2000x1500) for a size of 4000x3000 is scaled by 2 on each axis.
        Dimensions size = getSize();

        //correct aspect ratio
        Matrix matrix = new Matrix();

        //initialize with pan/scan
        matrix.setTranslate(-(bw >> 1), -(bh >> 1));

        //scale to fit
        matrix.postScale((float) size.width / rw, (float) size.height / rh);

        //flip if needed
        if (readOrientation().flipped) {
            // The flip comes before the rotation, so a sideways image flips along x as well and
            // the rotation then carries the mirror to the displayed axis.
            matrix.postScale(-1, 1);
        }

        //rotate if needed
        if (readOrientation().degrees != 0) {
            // Every step is post-concatenated, so a point is first centred, then scaled, then
            // mirrored, and rotated last.
            matrix.postRotate(readOrientation().degrees);
        }

        return new DrawCommand(bitmap, matrix, createPaint());
    }

    /**
     * Decodes only while no size is known, so repeated getSize and render calls reuse the stored
     * size.
     */
    private void ensureBounds() {
        if (!isSizeKnown()) {
            setSize(decodeBounds());
        }
    }

    /**
     * Reads only the image header, since inJustDecodeBounds fills outWidth and outHeight without
     * allocating pixels. An unreadable path throws ImageNotFoundException. Any other failure is
     * reported, and the method returns null.
     */
    private Dimensions decodeBounds() {

        if (!FileUtils.canReadFile(this.source.path)) {
            throw new ImageNotFoundException();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Dimensions rect = null;
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(new File(this.source.path));
            BitmapFactory.decodeStream(stream, null, options);

            // Swapping the sides makes the stored size describe the image as it is displayed after
            // rotation.
            if (readOrientation().isSideways()) {
                rect = new Dimensions(options.outHeight, options.outWidth);
            } else {
                rect = new Dimensions(options.outWidth, options.outHeight);
            }
        } catch (Throwable e) {
            CrashReporter.recordException(e);
        } finally {
            // The stream is closed in finally on success and failure alike; an error while closing
            // is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return rect;
    }

    private Bitmap decodeBitmap() {

        if (!FileUtils.canReadFile(this.source.path)) {
            throw new ImageNotFoundException();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // The factor compares this source's size with getSourceSize(). A null second value gives a
        // factor of 1, which decodes at full resolution.
        options.inSampleSize = BitmapSampler.calculateSampleSize(this.getSize(), this.getSourceSize());
        if (isHighQuality()) {
            options.inPreferQualityOverSpeed = false;
            options.inDither = false;
        } else {
            options.inPreferQualityOverSpeed = true;
            options.inDither = true;
        }

        Bitmap bitmap = null;
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(new File(this.source.path));
            // BitmapFactory returns null for data it cannot decode, and render turns that into a
            // RuntimeException. Only IOException is caught here, so other errors propagate to the
            // caller.
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            CrashReporter.recordException(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return bitmap;
    }

    /**
     * Detects the start orientation.
     *
     * @return The {@link ExifOrientation} instance.
     */
    private ExifOrientation readOrientation() {
        if (!this.orientationRead) {
            this.orientationRead = true;

            try {
                // The constructor throws when the file cannot be read; the empty catch below then
                // leaves the default orientation.
                ExifInterface exif = new ExifInterface(this.source.path); // THROWS

                int degrees;
                boolean flipped;

                // A missing tag reads as ORIENTATION_NORMAL, and unrecognised values fall into the
                // default case. Both give no rotation and no flip.
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {

                    default:
                    case ExifInterface.ORIENTATION_NORMAL:
                        degrees = 0;
                        flipped = false;
                        break;

                    case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                        degrees = 0;
                        flipped = true;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        flipped = false;
                        break;

                    case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                        degrees = 180;
                        flipped = true;
                        break;

                    // Mirrored orientations become a horizontal flip followed by a rotation.
                    // TRANSPOSE, for example, flips and then rotates by 270 degrees.
                    case ExifInterface.ORIENTATION_TRANSPOSE:
                        degrees = 270;
                        flipped = true;
                        break;


                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        flipped = false;
                        break;

                    case ExifInterface.ORIENTATION_TRANSVERSE:
                        degrees = 90;
                        flipped = true;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        flipped = false;
                        break;
                }

                this.orientation = new ExifOrientation(degrees, flipped);

            } catch (Exception e) {
            }
        }

        return this.orientation;
    }
}
