/*
 * Stop-motion entry "ff15fps": each createSlider call wraps a new FixedTrackEffect, given
 * FloatProperty.of(15000) and 256, in a DemoAwareSceneLayer; the other FixedTrackEffect entries
 * change only those two values.
 */
package unnamed;

import android.content.Context;

final class Ff15FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Ff15FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new FixedTrackEffect(context, sliderParams, FloatProperty.of(15000), 256));
    }
}
