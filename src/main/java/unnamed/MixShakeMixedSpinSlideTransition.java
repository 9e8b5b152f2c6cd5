/*
 * Factory registered in Mix & Shake as "Mixed Spin & Slide". It wraps a SpinTransition given
 * 33333333; variants #2 and #3 pass 3333 and 33333.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSpinSlideTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSpinSlideTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new SpinTransition(context, params, 33333333L));
    }
}
