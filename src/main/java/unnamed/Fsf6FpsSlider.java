/*
 * Stop-motion entry "fsf6fps": each createSlider call wraps a new ReverseFixedTrackEffect, given
 * FloatProperty.of(6000) and 16, in a DemoAwareSceneLayer; the matching "fff" entry passes 256
 * instead of 16.
 */
package unnamed;

import android.content.Context;

final class Fsf6FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Fsf6FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new ReverseFixedTrackEffect(context, sliderParams, FloatProperty.of(6000), 16));
    }
}
