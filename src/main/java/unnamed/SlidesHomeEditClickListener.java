package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A listener fired by the edit button click.
 */
public final class SlidesHomeEditClickListener implements View.OnClickListener{
    /**
     * The view to act upon.
     */
    final SlidesHomeView view;

    /**
     * Forwards edit button clicks to the presenter of the home view.
     */
    public SlidesHomeEditClickListener(final SlidesHomeView view){
        this.view = view;
    }

    @Override
    public final void onClick(final View v){
        // Pass the click on if the presenter is not null.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // When no presenter is set the click is dropped.
            SlidesHomeView.getPresenter(this.view).onNewProject();
        }
    }
}
