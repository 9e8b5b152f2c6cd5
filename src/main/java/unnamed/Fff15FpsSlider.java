/*
 * Stop-motion entry "fff15fps": each createSlider call wraps a new ReverseFixedTrackEffect, given
 * FloatProperty.of(15000) and 256, in a DemoAwareSceneLayer; the other ReverseFixedTrackEffect
 * entries change only those values.
 */
package unnamed;

import android.content.Context;

final class Fff15FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Fff15FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new ReverseFixedTrackEffect(context, sliderParams, FloatProperty.of(15000), 256));
    }
}
