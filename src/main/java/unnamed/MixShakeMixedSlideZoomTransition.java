/*
 * Factory registered in Mix & Shake as "Mixed Slide Zoom". Each call wraps a new SlideTransition
 * built with 3333333 and 0 in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSlideZoomTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSlideZoomTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new SlideTransition(context, params, 3333333L, 0L));
    }
}
