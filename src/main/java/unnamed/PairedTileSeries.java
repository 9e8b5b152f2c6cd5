/*
 * Builds a time-bounded slide motion in which every step other than the fades uses one shared
 * lighting filter. Four sequences each pair an axis scale with a half-distance slide from one
 * side. The list cross-fades each opposite pair in both directions, and places a full-frame
 * renderer and a quad-split transition between them, each once plain and once flagged reversed. An
 * alpha-only sequence paired with null fades in at the start and, reversed, out at the end.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class PairedTileSeries extends BaseSlideEffect {

    private final long startTime;
    private final long endTime;

    public PairedTileSeries(Context context, EffectParams params, long startTime, long endTime) {
        super(context, params);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public RendererSelector createMotion() {
        TransformSequence alphaOnly = new TransformSequence(
                AlphaEffect.INSTANCE);

        LightingFilterEffect halfBlackFilter = new LightingFilterEffect(0.5f, 0f);

        // Horizontal slides pair with ScaleXEffect and vertical slides with ScaleYEffect.
        TransformSequence rightSpecialBottom = new TransformSequence(
                ScaleXEffect.INSTANCE,
                SlideInFromRightHalf.INSTANCE,
                halfBlackFilter);

        TransformSequence leftSpecialBottom = new TransformSequence(
                ScaleXEffect.INSTANCE,
                SlideInFromLeftHalf.INSTANCE,
                halfBlackFilter);

        TransformSequence bottomSpecialBottom = new TransformSequence(
                ScaleYEffect.INSTANCE,
                SlideInFromBottomHalf.INSTANCE,
                halfBlackFilter);

        TransformSequence topSpecialBottom = new TransformSequence(
                ScaleYEffect.INSTANCE,
                SlideInFromTopHalf.INSTANCE,
                halfBlackFilter);

        // Rebuilt from the effect of a fresh renderer and flagged as reversed.
        FullFrameRenderer reversedFullFrame = new FullFrameRenderer(new FullFrameRenderer(halfBlackFilter).effect);
        // This flagged copy sits right after the first slide cross-fade; the plain
        // FullFrameRenderer later in the list carries no flag.
        reversedFullFrame.reverse = true;

        QuadSplitTransition reversedQuadSplit = new QuadSplitTransition(new QuadSplitTransition(halfBlackFilter).effect);
        // On QuadSplitTransition the flag field is named reversed, while FullFrameRenderer names
        // it reverse.
        reversedQuadSplit.reversed = true;

        // Order: fade in, top/bottom cross-fade, flagged full frame, plain quad split, bottom/top,
        // left/right, plain full frame, right/left, flagged quad split, fade out.
        return new TimedRendererSelector(startTime, endTime,
                new CrossFade(
                        null,
                        alphaOnly),
                new CrossFade(
                        topSpecialBottom.reversed(),
                        bottomSpecialBottom),
                reversedFullFrame,
                new QuadSplitTransition(halfBlackFilter),
                new CrossFade(
                        bottomSpecialBottom.reversed(),
                        topSpecialBottom),
                new CrossFade(
                        leftSpecialBottom.reversed(),
                        rightSpecialBottom),
                new FullFrameRenderer(halfBlackFilter),
                new CrossFade(
                        rightSpecialBottom.reversed(),
                        leftSpecialBottom),
                reversedQuadSplit,
                new CrossFade(
                        alphaOnly.reversed(),
                        null));
    }

    /**
     * Same 256, 0.809 and 15 as LayeredRingSeries.
     */
    @Override
    public int getTrackCount() {
        return 256;
    }

    @Override
    public float getSlideSpacing() {
        return 0.809F;
    }

    @Override
    public int getMinCount() {
        return 15;
    }
}
