package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class PageViewAdapter extends PagerAdapter {

  public abstract View getPageView(int position);

  /**
   * Create the page for the given position and add it to the pager.
   *
   * @param container The ViewPager in which the page will be shown.
   * @param position The page position to be instantiated.
   * @return Returns the page view.
   */
  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    // The cast throws if the container is not a ViewPager.
    ViewPager pager = (ViewPager) container;
    View v = getPageView(position);
    // The view must not already have a parent, or addView throws.
    pager.addView(v);
    // The view itself is the page key, so isViewFromObject can use identity.
    return v;
  }

  /**
   * Remove a page view from the pager.
   *
   * @param container The ViewPager from which the page will be removed.
   * @param position The page position to be removed.
   * @param object The same object that was returned by
   * {@link #instantiateItem}.
   */
  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  /**
   * Determines whether a page View is associated with a specific key object
   * as returned by {@link #instantiateItem(ViewGroup, int)}.
   *
   * @param view Page View to check for association with <code>object</code>
   * @param object Object to check for association with <code>view</code>
   * @return true if <code>view</code> is associated with the key object
   * <code>object</code>
   */
  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // Uses identity comparison, which is valid because instantiateItem returns the view as its
    // key.
    return view == object;
  }

}
