package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A listener fired by the refresh button click.
 */
public final class SlidesHomeRefreshClickListener implements View.OnClickListener{
    /**
     * The view to act upon.
     */
    final SlidesHomeView view;

    /**
     * Forwards refresh button clicks to the presenter of the home view.
     */
    public SlidesHomeRefreshClickListener(final SlidesHomeView view){
        this.view = view;
    }

    /**
     * The edit buttons are disabled before the presenter runs, so a second click cannot reach it
     * while it works.
     */
    @Override
    public final void onClick(final View v){
        // Pass the click on if the presenter is not null.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // Disable the buttons.
            this.view.setEditButtonsEnabled(false);
            // Pass the click on to the presenter.
            SlidesHomeView.getPresenter(this.view).onMoveRight();
        }
    }
}
