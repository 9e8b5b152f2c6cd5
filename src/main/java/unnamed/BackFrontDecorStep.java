/*
 * Adds the back and front decor layers for the decor chosen in the theme settings. Each side whose
 * layer exists gets its own renderer frame, stored in the scene under a fixed DecorIds key. That
 * frame is wrapped in an alpha layer pivoted on the frame size. The layer is added with an extreme
 * low or high order key.
 */
package unnamed;

import android.content.Context;

/**
 * Draws combination of back and front decoration images.
 */
public final class BackFrontDecorStep implements SceneStep {

    protected final Context context;
    protected final EffectParams params;

    public BackFrontDecorStep(Context context, EffectParams params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public final void apply(final AnimationController controller) {
        final SlidesThemeReader bundle = params.settings;
        final ItemKey decor = LayoutUtils.decorFromBundle(bundle);
        // Throws ClassCastException if the chosen decor item is not a TextureItem.
        final TextureItem item = (TextureItem) decor.item;
        final Dimensions outcomeSize = new Dimensions(params.size.width + 0, params.size.height + 0);

        // The back layer is skipped when the item lacks it. Its order key sits far below the main
        // layer's 0, and the front key sits far above it.
        if (item.hasLayer(1)) {
            final Frame frame = item.createPrimaryRenderer(context, outcomeSize, params.outcome);
            final AlphaBitmapLayer alphaLayer = new AlphaBitmapLayer(
                    "back",
                    controller.getScene().addFrameKeyed(frame, DecorIds.backDecorId),
                    params.outcome
            );
            // The pivot comes from the frame's own size, not from the output size.
            MatrixAttribute.setPivot(alphaLayer, frame.getInfo().size);
            controller.addLayer("decor-back", -1000000000, new FilterChain().add(alphaLayer));
        }

        if (item.hasSecondaryLayer(1)) {
            final Frame frame = item.createSecondaryRenderer(context, outcomeSize, params.outcome);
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
