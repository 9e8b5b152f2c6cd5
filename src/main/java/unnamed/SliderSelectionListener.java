package unnamed;

/**
 * Listener for slider selection changes.
 */
public interface SliderSelectionListener {
	/**
	 * Callback for on-selection-changed events.
	 */
	void onSelectionChanged();
}
