package unnamed;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * Utility for image files.
 */
public final class ImageFileUtils {

  /**
   * Get the file name part of a path.
   *
   * @param name
   *           the path.
   * @return the file name or "".
   */
  public static String getFileName(String name) {
    // Both null and empty input give "".
    if (TextUtils.isEmpty(name)) {
      return "";
    }

    File f = new File(name);
    // Example: "a/b.png" gives "b.png"; a trailing separator can give "".
    String fileName = f.getName();
    if (TextUtils.isEmpty(fileName)) {
      return "";
    }

    return fileName;
  }

  /**
   * Check if the given filename is an image file.
   *
   * @param filename
   *           the filename to check.
   * @return if the filename is an image file.
   */
  public static boolean isImageFile(final String filename) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Set inJustDecodeBounds to true so decodeFile wont allocate memory
      options.inJustDecodeBounds = true;
      // Only the bounds are decoded; a missing or non-image file leaves the sizes at -1.
      BitmapFactory.decodeFile(filename, options);

      return (options.outWidth > 0 && options.outHeight > 0);
    } catch (Throwable t) {
      return false;
    }
  }

}
