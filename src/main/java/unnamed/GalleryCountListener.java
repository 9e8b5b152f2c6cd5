/*
 * Restores the gallery pager's page after the album list reloads. It reads the saved page index
 * from the activity's private preferences. On the fragment's first load it uses the fragment's
 * current item instead and clears the first-load flag. When no page was saved and there are
 * several albums, it shows a swipe hint toast a limited number of times.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.brisatra.pickfx.image.GalleryFragment;
import com.brisatra.slidefx.R;

public final class GalleryCountListener implements OnCountChangedListener {
    final GalleryFragment fragment;

    public GalleryCountListener(GalleryFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onCountChanged(int newCount) {
        // A detached or finishing fragment has no usable activity to read preferences from or to
        // show a toast in.
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }

        SharedPreferences prefs = this.fragment.getActivity().getPreferences(
                Context.MODE_PRIVATE);
        int lastImageHash = prefs.getInt(
                "brisatra.GalleryFragment.currentItem", 0);

        boolean showToast = false;
        if (GalleryFragment.isFirstLoad(this.fragment)) {
            lastImageHash = GalleryFragment.getCurrentItem(this.fragment);
            GalleryFragment.clearFirstLoad(this.fragment);
        } else if (lastImageHash == 0) {
            if (newCount > 1) {
                showToast = true;
            }
        }

        if (showToast) {
            GalleryFragment owner = this.fragment;
            Context context = owner.getContext();
            // The hint shows only while the shared counter returns a value below 5.
            if (SharedCounter.incrementCounter(context,
                    "GalleryFragment-show-slide-Hint") < 5) {
                owner.toast = ToastUtil.makeToastById(context,
                        R.string.toast_slide_hint, Toast.LENGTH_SHORT);
                owner.toast.show();
            }
        }

        // Find the image again
        ViewPager pager = GalleryFragment.getPager(this.fragment);
        // Jumps without animation, so the pager doesn't visibly scroll through the albums in
        // between.
        pager.setCurrentItem(lastImageHash, false);
    }
}
