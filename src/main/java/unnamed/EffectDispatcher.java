/*
 * Adds decor according to the decor item in the settings: a TextureItem gets the back and front
 * decor step, a GradientItem gets the bitmap decor step, and any other item gets none. In demo
 * mode it then fetches whichever of the back and front decor bitmaps the scene holds.
 */
package unnamed;

import android.content.Context;

public final class EffectDispatcher implements SceneStep
{
    protected final Context context;
    protected final EffectParams config;

    public EffectDispatcher(Context ctx, EffectParams params)
    {
        this.context = ctx;
        this.config = params;
    }

    @Override
    public final void apply(AnimationController controller)
    {
        ItemKey decor = LayoutUtils.decorFromBundle(this.config.settings);
        if ((decor.item instanceof TextureItem)) {
            new BackFrontDecorStep(this.context, this.config).apply(controller);
        } else {
            if ((decor.item instanceof GradientItem)) {
                new BitmapDecorStep(this.context, this.config).apply(controller);
            }
        }
        if (this.config.settings.getBoolean("demoMode")) {
            // Checking containsKey first means only the decor ids that were actually added get
            // fetched.
            if (controller.getScene().containsKey(DecorIds.backDecorId)) {
                controller.getScene()
                        .getBitmapByKey(DecorIds.backDecorId);
            }
            if (controller.getScene().containsKey(DecorIds.frontDecorId)) {
                controller.getScene()
                        .getBitmapByKey(DecorIds.frontDecorId);
            }
        }
    }
}
