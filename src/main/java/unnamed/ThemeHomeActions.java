package unnamed;

/**
 * Actionable items that the caller of {@link ThemeHomeView} should react to.
 */
public interface ThemeHomeActions {
	/**
	 * An action for a request to dismiss the home panel.
	 */
	void onDismissRequested();

	/**
	 * An action for a request to show the slider configuration panel.
	 */
	void onSlidersRequested();

	/**
	 * An action for a request to show the decor configuration panel.
	 */
	void onPacksRequested();
}
