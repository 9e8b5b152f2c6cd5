package unnamed;

/**
 * Marker values of AnimationState.
 */
final class TransitionDefaults {
	/**
	 * Stands in a *Default field until a real value is set.
	 */
	static final Object USE_DEFAULT = new Object();
}
