package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap asset loader.
 */
public final class AssetBitmapLoader2 {

  /**
   * Loads a bitmap from the assets and closes the stream.
   *
   * @param app
   *           the context.
   * @param assetName
   *           the name of the image to load, may be null (null will return
   *           null).
   * @return the loaded bitmap, or null on failure.
   */
  public static Bitmap loadFromAssets(Context app, String assetName) {
    // Either argument being null yields null without touching the assets.
    if (app == null || assetName == null) {
      return null;
    }
    InputStream ims = null;
    try {
      ims = app.getAssets().open(assetName);


      // decodeStream may return null for undecodable data.
      return BitmapFactory.decodeStream(ims);
    } catch (Throwable ex) {
      return null;
    } finally {
      // The stream is closed in every path.
      if (ims != null) {
        try {
          ims.close();
        } catch (IOException e) {
          // Eat close exceptions.
        }
      }
    }

  }

}
