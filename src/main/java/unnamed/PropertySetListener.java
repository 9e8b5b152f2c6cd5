/*
 * Tween callback that writes one fixed value into one property of the matrix stored as the tween's
 * user data.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Sets a matrix property to a fixed value.
 */
final class PropertySetListener implements TweenCallback {

    final PropertyAnimationBuilder builder;
    final int propertyId;
    final float value;

    PropertySetListener(PropertyAnimationBuilder builder, int propertyId, float value) {
        this.builder = builder;
        this.propertyId = propertyId;
        // The value is fixed when build runs, not when the callback fires.
        this.value = value;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> tween) {
        final Matrix4 matrix = (Matrix4) tween.getUserData();
        matrix.set(propertyId, value);
    }
}
