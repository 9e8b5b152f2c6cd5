package unnamed;

/**
 * Listener for pick selection changes.
 */
public interface PackSelectionListener {
	/**
	 * Callback for on-selection-changed events.
	 */
	void onSelectionChanged();
}
