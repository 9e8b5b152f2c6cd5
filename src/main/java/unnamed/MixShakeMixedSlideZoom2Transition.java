/*
 * Factory registered in Mix & Shake as "Mixed Slide Zoom #2". Each call wraps a new
 * SlideTransition built with 333 and 1 in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSlideZoom2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSlideZoom2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new SlideTransition(context, params, 333L, 1L));
    }
}
