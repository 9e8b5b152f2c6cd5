package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A listener for the slide list clicks.
 */
public final class SlidesHomeListClickListener implements View.OnClickListener{
    /**
     * The view to act on.
     */
    final SlidesHomeView view;

    /**
     * Forwards clicks on the slide list to the presenter of the home view.
     */
    public SlidesHomeListClickListener(final SlidesHomeView view){
        this.view = view;
    }

    @Override
    public final void onClick(final View v){
        // Pass the click on if the presenter is not null.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // When no presenter is set the click is silently dropped.
            SlidesHomeView.getPresenter(this.view).onOpenSettings();
        }
    }
}
