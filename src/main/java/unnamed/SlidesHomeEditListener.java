package unnamed;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * Reacts to edit events on behalf of the slides home view.
 */
public final class SlidesHomeEditListener implements SlideEditListener{
    /**
     * The view to act on.
     */
    final SlidesHomeView view;

    /**
     * Routes edit events from SlideEditListener to the slides home view.
     */
    public SlidesHomeEditListener(final SlidesHomeView view){
        this.view = view;
    }

    @Override
    public final void hideEditButtons(){
        this.view.setEditButtonsEnabled(false);
    }

    @Override
    public final void selectCurrentSlide(){
        // Reapplies whatever position the view already stores as selected, which refreshes the
        // selection state.
        this.view.setSelectedSlideByPosition(SlidesHomeView.getSelectedPosition(this.view));
    }
}
