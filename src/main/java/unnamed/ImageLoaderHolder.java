package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Holder of the image loader singleton.
 */
public final class ImageLoaderHolder {
  public static ImageLoader instance;

  /**
   * @param app
   *           the context; its application context is used.
   * @return ImageLoader the initialized image loader instance
   */
  public static ImageLoader initialize(Context app) {
    // The check and the assignment are unsynchronized, so concurrent first calls can both
    // configure.
    if (instance != null) {
      return instance;
    }

    // Always false here, because the check above already returned.
    if (instance != null) { // check for invalid threading.
      throw new RuntimeException("!=" + null);
    }

    instance = ImageLoader.getInstance();

    ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
        app.getApplicationContext());
    config.denyCacheImageMultipleSizesInMemory();

    DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
    options.considerExifParams(true);
    options.resetViewBeforeLoading(true);
    options.cacheInMemory(true);
    options.cacheOnDisk(false);
    DisplayImageOptions.Builder rgbOptions = options.bitmapConfig(Bitmap.Config.RGB_565);
    rgbOptions.imageScaleType(ImageScaleType.EXACTLY);
    config.defaultDisplayImageOptions(rgbOptions.build());

    // Limit the memory cache to a quarter of the heap.
    long heapSize = Runtime.getRuntime().maxMemory();
    // Example: a 256 MB max heap gives a 64 MB cache.
    config.memoryCacheSize((int) (heapSize * 0.25f));

    // The library fills in the executors, the disk and memory caches (wrapped with a key filter,
    // as multiple sizes are denied above), the downloader and the decoder when building.
    ImageLoaderConfiguration configuration = config.build();
    instance.init(configuration);
    return instance;
  }

  /**
   * Check if the loader is loaded.
   *
   * @return the instance, or null if not ready.
   */
  public static ImageLoader getInstanceIfReady() {
    // The instance can be assigned before init completes, so isInited is also required.
    if (instance != null && instance.isInited()) {
      return instance;
    }
    return null;
  }

  /**
   * @return OnScrollListener the scroll listener, or null if the loader is not
   *         ready.
   */
  public static AbsListView.OnScrollListener createScrollListener() {
    ImageLoader loader = getInstanceIfReady();
    if (loader == null) {
      // Callers must handle null before the loader is initialized.
      return null;
    }
    return new SafeScrollListener(loader);
  }

}
