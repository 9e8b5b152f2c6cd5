package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.AbsListView;

/**
 * Holder of the image loader singleton.
 */
public final class ImageLoaderHolder {
  public static ImageLoader2 instance;

  /**
   * @param app
   *           the context; its application context is used.
   * @return ImageLoader the initialized image loader instance
   */
  public static ImageLoader2 initialize(Context app) {
    // The check and the assignment are unsynchronized, so concurrent first calls can both
    // configure.
    if (instance != null) {
      return instance;
    }

    // Always false here, because the check above already returned.
    if (instance != null) { // check for invalid threading.
      throw new RuntimeException("!=" + null);
    }

    instance = ImageLoader2.getInstance();

    LoaderConfigBuilder config = new LoaderConfigBuilder(
        app.getApplicationContext());
    config.denyCacheMultipleSizes = true;

    DisplayOptionsBuilder options = new DisplayOptionsBuilder();
    options.considerExif = true;
    options.resetViewBeforeLoading = true;
    options.cacheInMemory = true;
    options.cacheOnDisk = false;
    DisplayOptionsBuilder rgbOptions = options.bitmapConfig(Bitmap.Config.RGB_565);
    rgbOptions.scaleMode = ImageScaleMode.EXACTLY;
    config.defaultDisplayOptions = rgbOptions.build();

    if (config.memoryCache != null) {
      LoaderLog.warn("memoryCache() and memoryCacheSize() calls overlap each other");
    }
    // Limit the memory cache to a quarter of the heap.
    long heapSize = Runtime.getRuntime().maxMemory();
    // Example: a 256 MB max heap gives a 64 MB cache, which is nonzero, so the memory-class
    // fallback below does not run.
    config.memoryCacheSize = (int) (heapSize * 0.25f);

    if (config.taskExecutor == null) {
      config.taskExecutor = ConfigDefaults.createExecutor(config.threadPoolSize,
          config.threadPriority, config.processingType);
    } else {
      config.customExecutor = true;
    }
    if (config.cachedTaskExecutor == null) {
      config.cachedTaskExecutor = ConfigDefaults.createExecutor(config.threadPoolSize,
          config.threadPriority, config.processingType);
    } else {
      config.customCachedExecutor = true;
    }
    if (config.diskCache == null) {
      if (config.fileNameGenerator == null) {
        config.fileNameGenerator = new CacheFileNameGenerator();
      }
      config.diskCache = ConfigDefaults.createDiskCache(config.context,
          config.fileNameGenerator, config.diskCacheSize, config.diskCacheFileCount);
    }
    if (config.memoryCache == null) {
      Context context = config.context;
      int cacheSize = config.memoryCacheSize;
      // Example: a memory class of 64 gives 64 * 1048576 / 8 = 8 MB.
      if (cacheSize == 0) {
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // 0x100000 is the large heap flag of the application info.
        cacheSize = (Build.VERSION.SDK_INT >= 11
            && (context.getApplicationInfo().flags & 0x100000) != 0
            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
      }
      config.memoryCache = new SizedMemoryCache(cacheSize);
    }
    // Set to true above, so the cache is always wrapped with a key filter.
    if (config.denyCacheMultipleSizes) {
      config.memoryCache = new KeyFilteringMemoryCache(config.memoryCache,
          new MemoryKeyComparator());
    }
    if (config.downloader == null) {
      Context context = config.context;
      config.downloader = new ContextImageDownloader(context);
    }
    if (config.decoder == null) {
      boolean writeLogs = config.writeLogs;
      config.decoder = new BitmapImageDecoder(writeLogs);
    }
    if (config.defaultDisplayOptions == null) {
      config.defaultDisplayOptions = new DisplayOptionsBuilder().build();
    }

    // Builds the configuration only after all defaults have been filled in.
    LoaderConfiguration configuration = new LoaderConfiguration(config, (byte) 0);
    instance.init(configuration);
    return instance;
  }

  /**
   * Check if the loader is loaded.
   *
   * @return the instance, or null if not ready.
   */
  public static ImageLoader2 getInstanceIfReady() {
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
    ImageLoader2 loader = getInstanceIfReady();
    if (loader == null) {
      // Callers must handle null before the loader is initialized.
      return null;
    }
    return new SafeScrollListener(loader);
  }

}
