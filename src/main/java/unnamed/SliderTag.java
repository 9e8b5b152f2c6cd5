package unnamed;

/**
 * Tag used to hold associated {@link Slider} for view. Used mainly for
 * recycling {@link SliderListAdapter} item views.
 */
public final class SliderTag {
	/**
	 * The id of the associated {@link Slider}.
	 */
	public final String sliderId;

	/**
	 * Constructor.
	 *
	 * @param id The id of the {@link Slider} that will be associated with this
	 *            class.
	 */
	public SliderTag(final String id) {
		// Compared against NamedItem.getKey when recycled views are bound; must not be null.
		this.sliderId = id;
	}
}
