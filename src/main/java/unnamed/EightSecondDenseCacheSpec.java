package unnamed;

import android.content.Context;

final class EightSecondDenseCacheSpec extends TransitionFactory {

    final CacheGroup group;

    EightSecondDenseCacheSpec(CacheGroup group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final TransitionScene create(Context context, EffectParams params) {
        // The dense variant uses 0x100 tracks instead of 0x10, with an 8000 ms fixed track
        // duration.
        return new DemoAwareSceneLayer(context, params, new FixedTrackEffect(context, params, FloatProperty.fromMillis(8000), 0x100));
    }
}
