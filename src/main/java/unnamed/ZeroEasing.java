/*
 * Easing that always returns 0. PropertyAnimationBuilder checks it by identity against
 * AnimationUtils.zeroEasing and uses it only to mark an instant set.
 */
package unnamed;

import aurelienribon.tweenengine.TweenEquation;

final class ZeroEasing extends TweenEquation {

    @Override
    public final float compute(float progress) {
        return 0;
    }

}
