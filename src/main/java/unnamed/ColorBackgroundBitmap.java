/*
 * Produces a bitmap of the configured size, filled with the background color when one is set and
 * left transparent otherwise, and placed centred on the origin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ColorBackgroundBitmap extends AbstractBitmapSource {

  private final Integer backgroundColor;

  public ColorBackgroundBitmap(BitmapOptions options) {
    super(options);

    setSize(options.size);

    this.backgroundColor = options.backgroundColor;
  }
  
  @Override public final DrawCommand render() {
    Bitmap bitmap = Bitmap.createBitmap(getSize().width, getSize().height, Bitmap.Config.ARGB_8888);

    if (null != backgroundColor) {
      bitmap.eraseColor(backgroundColor);
    }

    int w = bitmap.getWidth();
    int h = bitmap.getHeight();

    Matrix matrix = new Matrix();
    // Shifting by half the size centres the bitmap on the origin; for 101×50 the shift is (-50,
    // -25), since the shift rounds down.
    matrix.postTranslate(-(w >> 1), -(h >> 1));

    return new DrawCommand(bitmap, matrix, createPaint());
  }
}
