package unnamed;

/**
 * Helper that AnimationState keeps for the view it animates.
 */
final class AnimationHelper {
}
