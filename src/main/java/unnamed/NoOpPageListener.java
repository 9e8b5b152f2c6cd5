/*
 * Fills the view pager's page change listener with empty handlers, so it reacts to no scroll,
 * selection or scroll-state events.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brisatra.pickfx.image.GalleryFragment;

public final class NoOpPageListener implements ViewPager.OnPageChangeListener {
    final GalleryFragment fragment;

    public NoOpPageListener(GalleryFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int pageIdx) {
        // do nothing
    }

    @Override
    public final void onPageScrolled(int pageIdx, float scrollPosition, int scrollPixels) {
        // do nothing
    }
}
