/*
 * Factory registered in Mix & Shake as "Mixed Spin & Slide #3". It wraps a SpinTransition given
 * 33333; the other two Spin & Slide entries differ only in this argument.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSpinSlide3Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSpinSlide3Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new SpinTransition(context, params, 33333L));
    }
}
