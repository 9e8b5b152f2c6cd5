package unnamed;

import android.content.Context;

final class SixSecondDenseCacheSpec extends TransitionFactory {

    final CacheGroup group;

    SixSecondDenseCacheSpec(CacheGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final TransitionScene create(Context context, EffectParams params) {
        // The dense variant uses 0x100 tracks instead of 0x10, with a 6000 ms fixed track
        // duration.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.fromMillis(6000), 0x100));
    }
}
