/*
 * Handles a clear click on a ProjectFragment: when the fragment reports pictures it forwards to
 * the fragment's listener, doing nothing if there is none; otherwise it shows the no-pictures
 * toast.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.fragments.ProjectFragment;

final public class ProjectFragmentClearClickListener implements View.OnClickListener {
    final ProjectFragment fragment;

    public ProjectFragmentClearClickListener(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (ProjectFragment.hasPictures(this.fragment)) {
            if (ProjectFragment.getListener(this.fragment) != null) {
                ProjectFragment.getListener(this.fragment).onClearClick();
            }
        } else {
            ToastUtil.showToastById(this.fragment.getActivity(), R.string.toast_no_pics, false);
        }
    }
}
