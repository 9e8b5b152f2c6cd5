package unnamed;

import android.content.Context;

final class FourSecondDenseCacheSpec extends TransitionFactory {

    final CacheGroup group;

    FourSecondDenseCacheSpec(CacheGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final TransitionScene create(Context context, EffectParams params) {
        // The dense variant uses 0x100 tracks instead of 0x10, with a 4000 ms fixed track
        // duration.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.fromMillis(4000), 0x100));
    }
}
