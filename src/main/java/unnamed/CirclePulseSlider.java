/*
 * Sample entry registered under key "circle_pulse": each createSlider call builds a new
 * PlainPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CirclePulseSlider extends TransitionFactory {
    final SampleCatalog parent;

    CirclePulseSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new PlainPanelSlideEffect(context, sliderParams));
    }
}
