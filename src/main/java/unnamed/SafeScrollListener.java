package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class SafeScrollListener extends PauseOnScrollListener {
  SafeScrollListener(ImageLoader loader) {
    // Loading goes on while the list scrolls and pauses only while it flings.
    super(loader, false, true);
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
