/*
 * One track's steps as parallel arrays of the same length. In PropertyAnimationBuilder, values[i]
 * is the duration of step i, offsets[i] is the value reached, and easings[i] chooses a pause, an
 * instant set or an eased tween.
 */
package unnamed;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Describes single "item" of multi-point path.
 */
public final class PropertyPath {

    public final float[] values;
    public final float[] offsets;
    public final TweenEquation[] easings;

    public PropertyPath(float[] values, float[] offsets, TweenEquation[] easings) {
        this.values = values;
        this.offsets = offsets;
        this.easings = easings;
    }
}
