/*
 * Sample entry registered under key "blend": each createSlider call builds a new
 * ShimmerStripeTransition and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class BlendSlider extends TransitionFactory {
    final SampleCatalog parent;

    BlendSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new ShimmerStripeTransition(context, sliderParams));
    }
}
