/*
 * Scene renderer that picks the demo or primary scene factory from the boolean demoMode setting.
 */
package unnamed;

import android.content.Context;

/**
 * Draws the scene, using the demo-mode factory when demo mode is set.
 */
public final class DemoAwareSceneLayer extends CanvasSceneRenderer {

    public DemoAwareSceneLayer(Context context, EffectParams effectParams, SceneStep baseStep) {
        // The base step runs first. Then come effects, the watermark and the slide duration, each
        // working on what the earlier steps built.
        super(effectParams.settings.getBoolean("demoMode") ?
                        AnimationController.secondaryFactory :
                        AnimationController.primaryFactory,
                new CompositeSceneStep(
                        baseStep,
                        new EffectDispatcher(context, effectParams),
                        new WatermarkApplier(context, effectParams),
                        new SlideDurationEffect(effectParams)
                )
        );
    }

}
