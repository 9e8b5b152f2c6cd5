package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A listener of user item selection.
 */
public final class SlidesHomeItemSelectedListener implements AdapterView.OnItemSelectedListener{
    /**
     * The view to act on.
     */
    final SlidesHomeView view;

    /**
     * Holds the home view whose presenter receives the slide selection changes.
     */
    public SlidesHomeItemSelectedListener(final SlidesHomeView view){
        this.view = view;
    }

    /**
     * Any negative position is passed on to the presenter unchanged but turns the edit buttons
     * off.
     */
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View selectedView, final int position, final long id){
        // Pass the position on if the presenter is in place.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // Update the presenter.
            SlidesHomeView.getPresenter(this.view).onSlideClicked(position);
            // Enable the buttons only for a valid position.
            this.view.setEditButtonsEnabled(position >= 0);
        }
    }

    /**
     * Reports -1 to the presenter, the same value a cleared selection uses.
     */
    @Override
    public final void onNothingSelected(final AdapterView<?> parent){
        // Pass the position on if the presenter is in place.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // Update the presenter.
            SlidesHomeView.getPresenter(this.view).onSlideClicked(-1);
            // Nothing is selected, so disable the buttons.
            this.view.setEditButtonsEnabled(false);
        }
    }
}
