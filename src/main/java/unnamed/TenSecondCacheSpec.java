package unnamed;

import android.content.Context;

final class TenSecondCacheSpec extends TransitionFactory {

    final CacheGroup group;

    TenSecondCacheSpec(CacheGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final TransitionScene create(Context context, EffectParams params) {
        // Wraps a fixed-track effect lasting 10000 ms with 0x10 tracks; the stored group is not
        // used here.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.fromMillis(10000), 0x10));
    }
}
