package unnamed;

import android.content.Context;

/**
 * Dense 6 FPS stop-motion factory (0x100 tracks); createSlider does not read the stored group.
 */
final class Ff6FpsSlider extends TransitionFactory {

    final StopMotionGroup group;

    Ff6FpsSlider(StopMotionGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // The dense variant uses 0x100 tracks instead of 0x10, at 6 FPS (6000 is FPS ×
        // 1000).
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.of(6000), 0x100));
    }
}
