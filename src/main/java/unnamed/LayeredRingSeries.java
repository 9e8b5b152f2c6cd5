/*
 * Builds the motion for a slide effect as a list of renderers handed to a TimedRendererSelector
 * bounded by startTime and endTime. An alpha-only sequence opens and closes the list, paired with
 * null, forward at the start and reversed at the end. Between them, eight ReversedCrossFade
 * entries each pair a reversed slide-in sequence, from one side or corner, with one shared
 * foreground sequence under accelerate easing. The slide-in sequences all begin with the same
 * EmptyFillLayerB step and end with the same lighting filter, so only the slide steps in the
 * middle differ.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class LayeredRingSeries extends BaseSlideEffect {

    /**
     * Time bounds passed to the TimedRendererSelector on each createMotion call.
     */
    private final long startTime;
    private final long endTime;

    public LayeredRingSeries(Context context, EffectParams params, long startTime, long endTime) {
        super(context, params);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public RendererSelector createMotion() {
        TransformSequence alphaOnly = new TransformSequence(
                AlphaEffect.INSTANCE);

        // One filter instance ends all eight slide-in sequences.
        LightingFilterEffect primaryFilter = new LightingFilterEffect(
                0.77F, 0.77F);

        // Used only in the foreground sequence, after the empty EmptyFillLayerA step.
        LightingFilterEffect reverseFilter = new LightingFilterEffect(
                0.33F, 0.0F);

        EmptyFillLayerA leftOverlayStage = new EmptyFillLayerA(this);
        TransformSequence foreground = new TransformSequence(leftOverlayStage, reverseFilter);

        // A single instance heads every slide-in sequence below, so all eight share it.
        EmptyFillLayerB rightOverlayBase = new EmptyFillLayerB(this);

        TransformSequence rightStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromRight.INSTANCE,
                primaryFilter);

        TransformSequence leftStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromLeft.INSTANCE,
                primaryFilter);

        TransformSequence bottomStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromBottom.INSTANCE,
                primaryFilter);

        TransformSequence topStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromTop.INSTANCE,
                primaryFilter);

        // Each diagonal chains two slides, the horizontal one before the vertical one, ahead of
        // the filter.
        TransformSequence rightBottomStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromRight.INSTANCE,
                SlideInFromBottom.INSTANCE,
                primaryFilter);

        TransformSequence rightTopStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromRight.INSTANCE,
                SlideInFromTop.INSTANCE,
                primaryFilter);

        TransformSequence leftBottomStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromLeft.INSTANCE,
                SlideInFromBottom.INSTANCE,
                primaryFilter);

        TransformSequence leftTopStart = new TransformSequence(
                rightOverlayBase,
                SlideInFromLeft.INSTANCE,
                SlideInFromTop.INSTANCE,
                primaryFilter);

        // The list runs fade-in, the straight slides from right, left, bottom and top, the four
        // diagonals, then fade-out; inserting or removing an entry shifts the position of every
        // later one. Each slide-in sequence goes in through reversed(), and the same foreground
        // instance fills the second slot of all eight ReversedCrossFade entries.
        return new TimedRendererSelector(startTime, endTime,
                new CrossFade(
                        null,
                        alphaOnly),
                new ReversedCrossFade(
                        rightStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        leftStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        bottomStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        topStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        rightBottomStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        rightTopStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        leftBottomStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new ReversedCrossFade(
                        leftTopStart.reversed(),
                        foreground,
                        Easings.ACCELERATE),
                new CrossFade(
                        alphaOnly.reversed(),
                        null));
    }

    /**
     * Same values as PairedTileSeries: 256 tracks, spacing 0.809 and a minimum count of 15.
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
