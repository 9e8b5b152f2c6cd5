package unnamed;

/**
 * Receives the user actions of the slides home view.
 */
public interface SlidesHomePresenter{
    void onSlideClicked(int position);

    void onNewProject();

    void onAddPictures();

    void onSelectFirst();

    void onMoveLeft();

    void onMoveRight();

    void onSelectLast();

    void onRemovePicture();

    void onOpenSettings();

    /**
     * These two take the slide's position; onRemovePicture takes no position at all.
     */
    void onReplacePicture(int position);

    void onRemovePictureAt(int position);
}
