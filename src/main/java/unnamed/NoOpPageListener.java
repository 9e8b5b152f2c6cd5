package unnamed;

import com.brisatra.pickfx.image.GalleryFragment;

/**
 * Page listener that deliberately ignores every page event.
 */
public final class NoOpPageListener implements PageChangeListener {
    final GalleryFragment fragment;

    public NoOpPageListener(GalleryFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onShown() {
        // do nothing
    }

    @Override
    public final void onSelected(int pageIdx) {
        // do nothing
    }

    @Override
    public final void onScrolled(int pageIdx, float scrollPosition) {
        // do nothing
    }
}
