/*
 * Adds gradient decor layers for the decor chosen in the theme settings. Each non-null gradient is
 * rendered to an output-sized frame and stored in the scene under the back or front DecorIds key.
 * That frame is wrapped in a pivoted alpha layer and added at order -1000000000 for back or
 * 1000000000 for front.
 */
package unnamed;

import android.content.Context;

/**
 * Appends primary (back) and secondary (front) gradients onto scene.
 */
public final class BitmapDecorStep implements SceneStep {

    protected final Context context;
    protected final EffectParams params;

    public BitmapDecorStep(Context context, EffectParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final void apply(final AnimationController controller) {
        final SlidesThemeReader bundle = params.settings;
        final ItemKey decor = LayoutUtils.decorFromBundle(bundle);
        // Throws ClassCastException if the chosen decor item is not a GradientItem.
        final GradientItem item = (GradientItem) decor.item;
        final Dimensions outcomeSize = new Dimensions(params.size.width + 0, params.size.height + 0);

        // A missing primary gradient just leaves out the back layer; the front is decided
        // independently.
        if (item.primaryGradient != null) {
            final Frame frame = new GradientLayerBitmap(outcomeSize, item.primaryGradient);
            final AlphaBitmapLayer alphaLayer = new AlphaBitmapLayer(
                    "back",
                    controller.getScene().addFrameKeyed(frame, DecorIds.backDecorId),
                    params.outcome
            );
            MatrixAttribute.setPivot(alphaLayer, frame.getInfo().size);
            controller.addLayer("decor-back", -1000000000, new FilterChain().add(alphaLayer));
        }

        // Same key and layer pattern as the back gradient, with the front id and the highest order
        // key.
        if (item.secondaryGradient != null) {
            final Frame frame = new GradientLayerBitmap(outcomeSize, item.secondaryGradient);
            final AlphaBitmapLayer alphaLayer = new AlphaBitmapLayer(
                    "front",
                    controller.getScene().addFrameKeyed(frame, DecorIds.frontDecorId),
                    params.outcome
            );
            MatrixAttribute.setPivot(alphaLayer, frame.getInfo().size);
            controller.addLayer("decor-front", 1000000000, new FilterChain().add(alphaLayer));
        }
    }

}
