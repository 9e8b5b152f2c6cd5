/*
 * Tween callback that writes the builder's start values onto the target matrix and then runs its
 * start action.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Initializes matrix for animation.
 */
final class BuilderStartListener implements TweenCallback {

    final PropertyAnimationBuilder builder;

    BuilderStartListener(PropertyAnimationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        final Matrix4 configureTarget = (Matrix4) tween.getUserData();
        // Values are written before startAction runs, so the action sees the start state. A later
        // withKeyValues call before build replaces these values.
        if (null != builder.keyValues) {
            for (final PropertyValue updater : builder.keyValues) {
                configureTarget.set(updater.property, updater.value);
            }
        }
        if (null != builder.startAction) {
            builder.startAction.apply(configureTarget);
        }
    }
}
