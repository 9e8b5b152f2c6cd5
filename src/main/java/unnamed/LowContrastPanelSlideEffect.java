/*
 * Panel slide effect that linearly cross-fades the shared ClipTopWipe and InvertedClipTopWipe
 * instances, each in a TransformSequence, and reports a spacing of 0.888 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class LowContrastPanelSlideEffect extends BaseSlideEffect {
    public LowContrastPanelSlideEffect(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getSlideSpacing() {
        return 0.888f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(ClipTopWipe.INSTANCE), new TransformSequence(InvertedClipTopWipe.INSTANCE), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
