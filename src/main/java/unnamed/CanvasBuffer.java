/*
 * Offscreen ARGB_8888 bitmap with a canvas drawing into it; the canvas is lent to one caller at a
 * time, and the bitmap can be read back afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Implementation of the canvas buffer
 */
public final class CanvasBuffer implements CanvasHolder {
  protected Bitmap bitmap;
  protected Canvas canvas;
  /**
   * Set by lockCanvas and cleared by unlockCanvas, so nested locking throws.
   */
  protected boolean locked;

  public CanvasBuffer(int width, int height) {
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    locked = false;
  }

  /**
   * Recycles the bitmap and drops both references; the lock flag is left as it was.
   */
  public final void release() {
    canvas = null;
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  @Override
  public final Canvas lockCanvas() {
    if (locked) {
      throw new EncoderException("Already");
    }
    locked = true;
    return canvas;
  }

  @Override
  public final void unlockCanvas(Canvas lockCanvas) {
    // The identity check runs before the lock check, so an unknown canvas reports Alien even when
    // nothing is locked.
    if (canvas != lockCanvas) {
      throw new EncoderException("Alien");
    }
    if (!locked) {
      throw new EncoderException("W/o lock");
    }
    locked = false;
  }

  public final Bitmap getBitmap() {
    return bitmap;
  }

  public final boolean isLocked() {
    return locked;
  }

  @Override
  public final String toString() {
    return new StringBuilder("{V:").append(
        locked ? "L" : "U").append("@").append(
        Integer.toString(hashCode())).append("}").toString();
  }
}
