package unnamed;

/**
 * Simple container for user's current selection of {@link
 * ThemeSliderPickView}.
 */
public final class PackSelection {
	/**
	 * The selected slider {@link TransitionKey}.
	 */
	public final TransitionKey slide;

	/**
	 * Constructor.
	 *
	 * @param slide The selected slider {@link TransitionKey}.
	 */
	public PackSelection(final TransitionKey slide) {
		// slide may be null; getSelectedSlide then returns it as is.
		this.slide = slide;
	}
}
