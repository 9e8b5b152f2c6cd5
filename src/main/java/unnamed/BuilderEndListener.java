package unnamed;

/**
 * Runs the builder's end action on the tween target.
 */
final class BuilderEndListener implements im {

    final PropertyAnimationBuilder builder;

    BuilderEndListener(PropertyAnimationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void a(ia<?> tween) {
        // Added only when endAction is set, so it is never null here.
        final Matrix4 configureTarget = (Matrix4) tween.i;
        builder.endAction.apply(configureTarget);
    }
}
