/*
 * Builds a time-bounded slide motion made of seventeen linear cross-fades between an opening
 * fade-in and a closing fade-out, both alpha-only and paired with null. Each cross-fade wraps one
 * shape step after a reversed lighting step and a second shape step after the forward lighting
 * step. The reversed step is derived from that same forward step instance. Thirty-four shape
 * objects, each bound to this series, fill those slots, and each one appears in exactly one
 * cross-fade. The getters report 16 tracks and a wider spacing than the other slide effects here
 * use.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ScaledTileSeries extends BaseSlideEffect {

    /**
     * Time bounds given to the TimedRendererSelector.
     */
    private final long startTime;
    private final long endTime;

    public ScaledTileSeries(Context context, EffectParams params, long startTime, long endTime) {
        super(context, params);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public RendererSelector createMotion() {
        // Used at both ends of the list: forward in the first entry, through reversed() in the
        // last.
        TransformSequence alphaOnly = new TransformSequence(
                AlphaEffect.INSTANCE);

        // Forward filter for the second slot of every middle cross-fade.
        LightingFilterEffect lightingEffect = new LightingFilterEffect(
                0.77F, 0.77F);
        // The reversed form of lightingEffect, placed before the first shape in each middle
        // cross-fade.
        NoOpStep reverseFilter = StepReverser.reverse(lightingEffect);

        // Thirty-four shape steps, each placed in exactly one cross-fade below; putting one into a
        // second entry would make two transitions share that instance.
        TileBorderLeft borderLeft = new TileBorderLeft(this);
        TileBorderRight borderRight = new TileBorderRight(this);

        TileCoreA coreMain = new TileCoreA(this);
        HalfFactorSpecB specialTopFactor = new HalfFactorSpecB(this);
        HalfFactorSpecC seasonFactor = new HalfFactorSpecC(this);
        HalfFactorSpecD specialBottomFactor = new HalfFactorSpecD(this);
        QuarterFactorSpecA holidayFactor = new QuarterFactorSpecA(this);
        QuarterFactorSpecB monthFactor = new QuarterFactorSpecB(this);
        QuarterFactorSpecC weekdayFactor = new QuarterFactorSpecC(this);
        HalfFactorSpecA weekendFactor = new HalfFactorSpecA(this);
        TileInsetA insetA = new TileInsetA(this);
        TileInsetB insetB = new TileInsetB(this);
        TileInsetC insetC = new TileInsetC(this);
        TileInsetD insetD = new TileInsetD(this);
        TileInsetE insetE = new TileInsetE(this);
        TileShadowA shadowA = new TileShadowA(this);
        TileShadowB shadowB = new TileShadowB(this);
        TileShadowC shadowC = new TileShadowC(this);
        TileShadowD shadowD = new TileShadowD(this);
        TileGlowA glowA = new TileGlowA(this);
        TileGlowB glowB = new TileGlowB(this);
        TileGlowC glowC = new TileGlowC(this);
        TileGlowD glowD = new TileGlowD(this);
        TileGlowE glowE = new TileGlowE(this);
        TileGlowF glowF = new TileGlowF(this);
        TileRimA rimA = new TileRimA(this);
        TileRimB rimB = new TileRimB(this);
        TileRimC rimC = new TileRimC(this);
        TileRimD rimD = new TileRimD(this);
        TileRimE rimE = new TileRimE(this);
        TileRimF rimF = new TileRimF(this);
        TileCoreB coreB = new TileCoreB(this);
        TileCoreC coreC = new TileCoreC(this);
        TileCoreD coreD = new TileCoreD(this);

        // List order: fade in, seventeen linear cross-fades, fade out. In twelve of the middle
        // entries, the shape after reverseFilter extends the Inverted form of the base class of
        // the shape after lightingEffect. For example, TileBorderRight (GridShapeInverted) sits
        // opposite TileBorderLeft (GridShape).
        return new TimedRendererSelector(startTime, endTime,
                new CrossFade(
                        null,
                        alphaOnly),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                borderRight),
                        new TransformSequence(
                                lightingEffect,
                                borderLeft),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                weekendFactor),
                        new TransformSequence(
                                lightingEffect,
                                coreD),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                shadowD),
                        new TransformSequence(
                                lightingEffect,
                                shadowC),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                monthFactor),
                        new TransformSequence(
                                lightingEffect,
                                holidayFactor),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                rimB),
                        new TransformSequence(
                                lightingEffect,
                                rimA),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                insetC),
                        new TransformSequence(
                                lightingEffect,
                                insetB),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                glowB),
                        new TransformSequence(
                                lightingEffect,
                                glowA),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                shadowB),
                        new TransformSequence(
                                lightingEffect,
                                shadowA),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                insetA),
                        new TransformSequence(
                                lightingEffect,
                                weekdayFactor),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                glowF),
                        new TransformSequence(
                                lightingEffect,
                                glowE),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                specialTopFactor),
                        new TransformSequence(
                                lightingEffect,
                                coreMain),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                insetE),
                        new TransformSequence(
                                lightingEffect,
                                insetD),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                rimD),
                        new TransformSequence(
                                lightingEffect,
                                rimC),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                glowD),
                        new TransformSequence(
                                lightingEffect,
                                glowC),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                rimF),
                        new TransformSequence(
                                lightingEffect,
                                rimE),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                specialBottomFactor),
                        new TransformSequence(
                                lightingEffect,
                                seasonFactor),
                        Interpolators.LINEAR),
                new CrossFade(
                        new TransformSequence(
                                reverseFilter,
                                coreC),
                        new TransformSequence(
                                lightingEffect,
                                coreB),
                        Interpolators.LINEAR),
                new CrossFade(
                        alphaOnly.reversed(),
                        null));
    }

    @Override
    public int getTrackCount() {
        // 16 here, against 256 in LayeredRingSeries and PairedTileSeries.
        return 16;
    }

    @Override
    public float getSlideSpacing() {
        // Larger than the 0.809 used by LayeredRingSeries and PairedTileSeries.
        return 1.555F;
    }

    @Override
    public int getMinCount() {
        // Same minimum of 15 as LayeredRingSeries and PairedTileSeries.
        return 15;
    }
}
