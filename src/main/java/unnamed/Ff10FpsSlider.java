/*
 * Stop-motion entry "ff10fps": each createSlider call wraps a new FixedTrackEffect, given
 * FloatProperty.of(10000) and 256, in a DemoAwareSceneLayer; the other FixedTrackEffect entries
 * change only those two values.
 */
package unnamed;

import android.content.Context;

final class Ff10FpsSlider extends TransitionFactory {
    final StopMotionGroup parent;

    Ff10FpsSlider(StopMotionGroup parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new FixedTrackEffect(context, sliderParams, FloatProperty.of(10000), 256));
    }
}
