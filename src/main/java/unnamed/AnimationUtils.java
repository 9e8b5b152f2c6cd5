/*
 * Small helpers for writing animation paths and actions. noEasing (null) marks a step as a pure
 * wait and zeroEasing marks an instant set; PropertyAnimationBuilder tells them apart by identity.
 */
package unnamed;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Utilities for animations.
 */
public final class AnimationUtils {
    public static final TweenEquation noEasing = null;
    public static final TweenEquation zeroEasing = new ZeroEasing();

    public static float[] floatsOf(float... values) {
        return values;
    }

    public static TweenEquation[] easingsOf(TweenEquation... values) {
        return values;
    }

    public static float[] valuesOf(float... values) {
        return values;
    }

    /**
     * A null array sums to 0.
     */
    public static float sumOf(float[] a) {
        float total = 0;
        if (a != null) {
            for (float value : a) {
                total += value;
            }
        }
        return total;
    }

    /**
     * Channel -1 with one step, no easing and target 0 is only a pause of the given length, so no
     * property is touched. Example: zeroTrack(2) waits 2 units.
     */
    public static PropertyTrack zeroTrack(float duration) {
        return new PropertyTrack(
                -1,
                new PropertyPath(
                        floatsOf(duration),
                        floatsOf(0),
                        easingsOf(noEasing)
                )
        );
    }

    public static ViewAction finishAction() {
        return new FinishAction();
    }

    public static ViewAction hideAction() {
        return new HideAction();
    }
}
