/*
 * Sample entry registered under key "zoom_in_out": each createSlider call builds a new
 * ZoomInOutEffect and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class ZoomInOutSlider extends TransitionFactory {
    final SampleCatalog parent;

    ZoomInOutSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new ZoomInOutEffect(context, sliderParams));
    }
}
