/*
 * Defines a slide effect whose motion is a TimedRendererSelector built from the two timing values
 * given to the constructor and nineteen CrossFade renderers. The first renderer has null as its
 * first side and an AlphaEffect sequence as its second, and the last has that sequence reversed
 * first and null second. Each of the seventeen renderers between them pairs the reversed tint
 * anchor with the shared 0.99 lighting tint followed by one shape layer, using linear
 * interpolation. Each layer is constructed with this object as its back-reference.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class MapTileLayerConfig extends BaseSlideEffect {

    /**
     * durationMs and periodMs are only read in createMotion, where they are handed unchanged to
     * TimedRendererSelector.
     */
    private final long durationMs;
    private final long periodMs;

    public MapTileLayerConfig(Context context, EffectParams params, long durationMs, long periodMs) {
        super(context, params);
        this.durationMs = durationMs;
        this.periodMs = periodMs;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final RendererSelector createMotion() {

        TransformSequence clipEntry = new TransformSequence(new TransformStep[] {AlphaEffect.INSTANCE});
        // One tint instance is shared by dimAnchor and every layer sequence, so changing its two
        // factors affects all seventeen middle renderers.
        LightingFilterEffect tint = new LightingFilterEffect(0.99f, 0.99f);
        TransformSequence dimAnchor = new TransformSequence(new TransformStep[] {tint});

        // Each layer is created once and used in exactly one renderer; the array order below, not
        // this declaration order, decides where it sits in the sequence.
        FaintEdgeLayer faintEdge = new FaintEdgeLayer(this);
        RimLayer roundedRim = new RimLayer(this);
        CenterLayer horiVertHorizCentered = new CenterLayer(this);
        HighlightLayer highlight = new HighlightLayer(this);
        FadeLayer fadeCentered = new FadeLayer(this);
        SpeckleLayer splatterDiamond = new SpeckleLayer(this);
        WashLayer drizzleDiamond = new WashLayer(this);
        GlintLayer fizzCol = new GlintLayer(this);
        DiamondColumnLayer diamondRim = new DiamondColumnLayer(this);
        MidStripeLayer hexRainMid = new MidStripeLayer(this);
        LowStripeLayer hexRainX = new LowStripeLayer(this);
        HighStripeLayer hexRainY = new HighStripeLayer(this);
        SoftStripeLayer hexRainXY = new SoftStripeLayer(this);
        DiamondCrossLayer hexRainDiamond = new DiamondCrossLayer(this);
        InnerGlowLayer tinyRainDiamond = new InnerGlowLayer(this);
        ShadowLayer darkHexRain = new ShadowLayer(this);
        HazeLayer fadedHexRain = new HazeLayer(this);

        long l1 = durationMs;
        long l2 = periodMs;

        // One opening renderer, seventeen layer renderers and one closing renderer make nineteen
        // entries; a new layer needs its own CrossFade here.
        AttachableRenderer[] renderers = new AttachableRenderer[] {
                new CrossFade(null, clipEntry),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, faintEdge}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, fadedHexRain}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, diamondRim}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, highlight}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, hexRainXY}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, splatterDiamond}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, hexRainMid}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, fizzCol}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, fadeCentered}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, hexRainY}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, roundedRim}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, drizzleDiamond}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, hexRainDiamond}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, hexRainX}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, tinyRainDiamond}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, horiVertHorizCentered}), Interpolators.LINEAR),
                new CrossFade(dimAnchor.reversed(), new TransformSequence(new TransformStep[] {tint, darkHexRain}), Interpolators.LINEAR),
                new CrossFade(clipEntry.reversed(), null)};
        return new TimedRendererSelector(l1, l2, renderers);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.555f;
    }

    @Override
    public final int getTrackCount() {
        return 0x100;
    }

    /**
     * getMinCount returns 15, the same as the Lite variant.
     */
    @Override
    public final int getMinCount() {
        return 15;
    }
}
