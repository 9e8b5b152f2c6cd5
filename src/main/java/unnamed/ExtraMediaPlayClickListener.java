/*
 * Play button handler for the extra-media home view: calls onHide on the view's actions, and does
 * nothing while no actions are set.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.ExtraMediaHomeView;

public final class ExtraMediaPlayClickListener implements View.OnClickListener {
    final ExtraMediaHomeView view;

    public ExtraMediaPlayClickListener(ExtraMediaHomeView homeView) {
        this.view = homeView;
    }

    @Override
    public final void onClick(View view) {
        if(ExtraMediaHomeView.getActions(this.view) != null) {
            ExtraMediaHomeView.getActions(this.view).onHide();
        }

    }
}
