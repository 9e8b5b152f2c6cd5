/*
 * Stop-motion entry "fff10fps": each createSlider call wraps a new ReverseFixedTrackEffect, given
 * FloatProperty.of(10000) and 256, in a DemoAwareSceneLayer; the other ReverseFixedTrackEffect
 * entries change only those values.
 */
package unnamed;

import android.content.Context;

final class Fff10FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Fff10FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new ReverseFixedTrackEffect(context, sliderParams, FloatProperty.of(10000), 256));
    }
}
