/*
 * Stop-motion entry "sf6fps": each createSlider call wraps a new FixedTrackEffect, given
 * FloatProperty.of(6000) and 16, in a DemoAwareSceneLayer; the other FixedTrackEffect entries
 * change only those two values.
 */
package unnamed;

import android.content.Context;

final class Sf6FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Sf6FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new FixedTrackEffect(context, sliderParams, FloatProperty.of(6000), 16));
    }
}
