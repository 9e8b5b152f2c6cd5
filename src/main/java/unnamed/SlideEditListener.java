package unnamed;

/**
 * Provides a listener of edit event related commands.
 */
public interface SlideEditListener{
    /**
     * Disables the edit buttons.
     */
    void hideEditButtons();

    /**
     * Selects the current slide again.
     */
    void selectCurrentSlide();
}
