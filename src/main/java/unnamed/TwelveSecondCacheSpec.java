package unnamed;

import android.content.Context;

final class TwelveSecondCacheSpec extends TransitionFactory {

    final CacheGroup group;

    TwelveSecondCacheSpec(CacheGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final TransitionScene create(Context context, EffectParams params) {
        // Wraps a fixed-track effect lasting 12000 ms with 0x10 tracks; the stored group is not
        // used here.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.fromMillis(12000), 0x10));
    }
}
