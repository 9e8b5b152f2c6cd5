package unnamed;

import com.brisatra.slidefx.project.views.SlidesHomeView;

/**
 * A task that passes a position to the presenter to be hidden.
 */
public final class SlidesHomeHidePositionTask implements Runnable{
    /**
     * The view to act upon.
     */
    final SlidesHomeView view;

    /**
     * The slide position.
     */
    final int position;

    /**
     * Creates a new task for the given slide.
     *
     * @param view the view to act upon.
     * @param position the slide position.
     */
    public SlidesHomeHidePositionTask(final SlidesHomeView view, final int position){
        // Runnable that asks the presenter to hide one slide position, typically posted to run
        // later.
        this.view = view;
        this.position = position;
    }

    /**
     * The presenter is read at run time, so a presenter cleared before the task runs makes the
     * task do nothing.
     */
    @Override
    public final void run(){
        // Only act if the presenter is in place.
        if (null != SlidesHomeView.getPresenter(this.view)){
            // Delegate.
            SlidesHomeView.getPresenter(this.view).onRemovePictureAt(this.position);
        }
    }
}
