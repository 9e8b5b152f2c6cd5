package unnamed;

/**
 * Listener kept by AnimationState for the start and the end of a view transition.
 */
interface TransitionCallback {
}
