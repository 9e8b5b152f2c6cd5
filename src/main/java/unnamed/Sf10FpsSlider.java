package unnamed;

import android.content.Context;

/**
 * Sparse 10 FPS stop-motion factory (0x10 tracks); the Ff classes are the dense 0x100-track ones.
 */
final class Sf10FpsSlider extends TransitionFactory {

    final StopMotionGroup group;

    Sf10FpsSlider(StopMotionGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // Wraps a fixed-track effect at 10 FPS (10000 is FPS × 1000) with 0x10 tracks; the stored
        // group is not used here.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.of(10000), 0x10));
    }
}
