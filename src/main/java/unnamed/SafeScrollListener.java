package unnamed;

import android.widget.AbsListView;

final class SafeScrollListener extends PausingScrollListener {
  SafeScrollListener(ImageLoader2 loader) {
    super(loader);
  }

  /**
   * Swallows every Throwable from the loader so that scrolling never crashes.
   */
  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    try {
      super.onScrollStateChanged(view, scrollState);

    } catch (Throwable e) {
      // Ignore errors from the image loader.
    }
  }

  /**
   * Same as above for scroll callbacks.
   */
  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    try {
      super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    } catch (Throwable e) {
      // Ignore errors from the image loader.
    }
  }
}
