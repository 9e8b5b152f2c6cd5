package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A listener fired by the secondary button click.
 */
public final class SlidesHomeSecondaryClickListener implements View.OnClickListener{
    /**
     * The view to act upon.
     */
    final SlidesHomeView view;

    /**
     * Forwards secondary button clicks to the presenter of the home view.
     */
    public SlidesHomeSecondaryClickListener(final SlidesHomeView view){
        this.view = view;
    }

    @Override
    public final void onClick(final View v){
        // Pass the click on if the presenter is not null.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // Unlike the action buttons, this one leaves the edit buttons enabled.
            SlidesHomeView.getPresenter(this.view).onAddPictures();
        }
    }
}
