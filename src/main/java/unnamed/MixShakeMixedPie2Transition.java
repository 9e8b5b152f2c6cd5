/*
 * Factory registered in Mix & Shake as "Mixed Pie #2". It wraps a TimelineKeyframeLayout built
 * with 3777554 and 4, where the base Mixed Pie passes 33333 and 0.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedPie2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedPie2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimelineKeyframeLayout(context, params, 3777554L, 4L));
    }
}
