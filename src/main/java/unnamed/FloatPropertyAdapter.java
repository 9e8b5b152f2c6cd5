/*
 * Tween accessor that exposes each Matrix4 property id as a single float. AnimationController.init
 * registers it, so Tween.to on a matrix reads and writes through it.
 */
package unnamed;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Reads and writes a single float property of a Matrix4.
 */
public final class FloatPropertyAdapter implements TweenAccessor<Matrix4> {

    @Override
    public final int getValues(Matrix4 target, int property, float[] values) {
        Matrix4 matrix = (Matrix4) target;
        values[0] = matrix.get(property);
        // Returning 1 tells the tween engine that each property has exactly one value.
        return 1;
    }

    @Override
    public final void setValues(Matrix4 target, int property, float[] values) {
        Matrix4 matrix = (Matrix4) target;
        matrix.set(property, values[0]);
    }

}
