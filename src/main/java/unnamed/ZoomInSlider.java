/*
 * Sample entry registered under key "zoom_in": each createSlider call builds a new WaveLayerEffect
 * and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class ZoomInSlider extends TransitionFactory {
    final SampleCatalog parent;

    ZoomInSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new WaveLayerEffect(context, sliderParams));
    }
}
