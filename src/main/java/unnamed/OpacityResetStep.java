package unnamed;

/**
 * Prepends a target-less animation of duration 1 at the start.
 */
public final class OpacityResetStep implements SceneStep {

    /**
     * The empty tween adds one unit of lead time before everything already queued.
     */
    @Override
    public final void apply(AnimationController controller) {
        controller.prependAnimation(
                PropertyAnimationBuilder.forTarget(null).withDelay(1f).build()
        );
    }

}
