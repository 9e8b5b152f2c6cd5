/*
 * Resume button handler: forwards a click to resumePlayback on the fragment's control object, and
 * ignores the click while getControl returns null.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.composer.fragments.ControlFragment;

public final class ControlResumeClickListener implements View.OnClickListener {
    final ControlFragment fragment;

    public ControlResumeClickListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (ControlFragment.getControl(this.fragment) != null) {
            ControlFragment.getControl(this.fragment).resumePlayback();
        }
    }
}
