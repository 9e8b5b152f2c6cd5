package unnamed;

import android.content.Context;

/**
 * Sparse 12 FPS stop-motion factory (0x10 tracks); the Ff classes are the dense 0x100-track ones.
 */
final class Sf12FpsSlider extends TransitionFactory {

    final StopMotionGroup group;

    Sf12FpsSlider(StopMotionGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // Wraps a fixed-track effect at 12 FPS (12000 is FPS × 1000) with 0x10 tracks; the stored
        // group is not used here.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.of(12000), 0x10));
    }
}
