package unnamed;

import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.fragments.ProjectFragment;

/**
 * Forwards the clear only when the fragment has pictures; otherwise shows a toast.
 */
final public class ProjectFragmentClearClickListener implements View.OnClickListener {
    final ProjectFragment typeSelector;

    public ProjectFragmentClearClickListener(ProjectFragment typeSelector) {
        this.typeSelector = typeSelector;
    }

    @Override
    public final void onClick(View view) {
        if (ProjectFragment.hasPictures(this.typeSelector)) {
            if (ProjectFragment.getListener(this.typeSelector) != null) {
                ProjectFragment.getListener(this.typeSelector).onClearClick();
            }
        } else {
            ToastUtil.showToastById(this.typeSelector.getActivity(), R.string.toast_no_pics, false);
        }
    }
}
