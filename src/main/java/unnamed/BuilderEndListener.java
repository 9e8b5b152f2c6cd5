/*
 * Tween callback that applies the builder's end action to the matrix stored as the tween's user
 * data.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs the builder's end action on the tween target.
 */
final class BuilderEndListener implements TweenCallback {

    final PropertyAnimationBuilder builder;

    BuilderEndListener(PropertyAnimationBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        final Matrix4 configureTarget = (Matrix4) tween.getUserData();
        // build schedules this callback only when endAction is set, so it is not null here. The
        // target may still be null.
        builder.endAction.apply(configureTarget);
    }
}
