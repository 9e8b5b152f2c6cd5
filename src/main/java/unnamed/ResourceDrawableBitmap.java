/*
 * Renders a drawable resource into a bitmap centred on the origin. The size is read lazily from
 * the drawable's intrinsic size the first time it is needed. The drawable is loaded again on every
 * render through a weakly held context. If the context is gone or the resource is missing, no
 * drawable is produced and render throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public final class ResourceDrawableBitmap extends AbstractBitmapSource {

  private final ResourceSource source;

  public ResourceDrawableBitmap(ResourceSource source) {
    super(source);
    this.source = source;
  }

  @Override
  public final Dimensions getSize() {
    // The size is resolved before it is returned, so callers never see it unloaded unless loading
    // fails.
    ensureSize(); return super.getSize();
  }

  @Override
  public final DrawCommand render() {

    ensureSize();

    Bitmap bitmap;

    // This is a fresh load, separate from the one ensureSize may have just made.
    Drawable drawable = loadDrawable();
    if (null != drawable) {
      Bitmap.Config c = Bitmap.Config.ARGB_8888;
      bitmap = Bitmap.createBitmap(getSize().width, getSize().height, c);
      if (null != bitmap) {
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
      }
    } else {
      bitmap = null;
    }

    if (null == bitmap) {
      // Reached when the drawable could not be loaded or the bitmap was not created.
      throw new RuntimeException("decode");
    }

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();

    Dimensions d = getSize();

    Matrix matrix = new Matrix();

    // Centres the bitmap on the origin; a 64×48 bitmap shifts by (-32, -24).
    matrix.postTranslate(-(w >> 1), -(h >> 1));
    // This is the ratio of the target size to the bitmap size; the bitmap was created at
    // getSize(), so for the same size it is 1.
    matrix.postScale(((float) d.width) / w, ((float) d.height) / h);

    return new DrawCommand(bitmap, matrix, createPaint());
  }

  private void ensureSize() {

    // If the drawable cannot be loaded, sizeOf gives null and that null is passed to setSize.
    if (!isSizeKnown()) {
      setSize(sizeOf(loadDrawable()));
    }
  }

  private final Drawable loadDrawable() {
    Context context = source.context.get();
    if (null != context) {
      try {
        return context.getResources().getDrawable(source.resId);
      } catch (Resources.NotFoundException e) {
        CrashReporter.recordException(e);
        return null;
      }
    } else {
      return null;
    }
  }

  private static Dimensions sizeOf(Drawable d) {
    if (null != d) {
      // Drawables without an intrinsic size report -1 here.
      return new Dimensions(d.getIntrinsicWidth(), d.getIntrinsicHeight());
    } else {
      return null;
    }
  }
}
