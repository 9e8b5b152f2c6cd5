/*
 * Panel slide effect that linearly cross-fades the shared ClipOval and InvertedClipOval instances,
 * each in a TransformSequence, and reports a spacing of 1.555 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class PlainPanelSlideEffect extends BaseSlideEffect {
    public PlainPanelSlideEffect(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.555f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(ClipOval.INSTANCE), new TransformSequence(InvertedClipOval.INSTANCE), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
