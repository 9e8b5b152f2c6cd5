package unnamed;

import android.content.Context;

/**
 * Dense 8 FPS stop-motion factory (0x100 tracks); createSlider does not read the stored group.
 */
final class Ff8FpsSlider extends TransitionFactory {

    final StopMotionGroup group;

    Ff8FpsSlider(StopMotionGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // The dense variant uses 0x100 tracks instead of 0x10, at 8 FPS (8000 is FPS ×
        // 1000).
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.of(8000), 0x100));
    }
}
