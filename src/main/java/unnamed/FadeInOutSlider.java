/*
 * Sample entry registered under key "fade_in_out": each createSlider call builds a new
 * PaleStripeTransition and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class FadeInOutSlider extends TransitionFactory {
    final SampleCatalog parent;

    FadeInOutSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new PaleStripeTransition(context, sliderParams));
    }
}
