/*
 * Sample entry registered under key "simple": each createSlider call builds a new
 * PlainFadeTransition and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class SimpleSlider extends TransitionFactory {
    final SampleCatalog parent;

    SimpleSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new PlainFadeTransition(context, sliderParams));
    }
}
