package unnamed;

/**
 * Navigation from the project home screen, implemented by its activity. The home fragment's click
 * listeners reach it through ProjectFragment.getListener.
 */
public interface ProjectNavigationActions {
    /**
     * The home fragment's click listeners call these only after checking that a listener is set.
     */
    void openSlidesHome();

    void openExtraMediaHome();

    void openThemeHome();

    void openComposeMenu();

    void openVideoList();

    void openProjectMenu();

    void openFeatures();

    void onClearClick();
}
