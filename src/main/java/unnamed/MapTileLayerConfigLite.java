/*
 * Defines a slide effect whose motion is a TimedRendererSelector over twelve CrossFades: an
 * opening AlphaEffect renderer, ten clip renderers and a closing renderer with the reversed
 * AlphaEffect sequence. On its first side, each clip renderer puts a reversed 0.22/0.0 lighting
 * step before an inverted clip. On its second side, it puts a 0.77/0.77 lighting effect before a
 * clip. The two timing values from the constructor are passed through unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class MapTileLayerConfigLite extends BaseSlideEffect {

    private final long durationMs;
    private final long periodMs;

    public MapTileLayerConfigLite(Context context, EffectParams params, long durationMs, long periodMs) {
        super(context, params);
        this.durationMs = durationMs;
        this.periodMs = periodMs;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public final RendererSelector createMotion() {
        long l1 = durationMs;
        long l2 = periodMs;
        TransformSequence rendererB = new TransformSequence(new TransformStep[] {AlphaEffect.INSTANCE});
        float bright = 0.77f;
        float bright2 = 0.77f;
        LightingFilterEffect lighting = new LightingFilterEffect(bright, bright2);
        // lightingStep is built once and shared by all ten first sides, as lighting is by all ten
        // second sides; StepReverser.reverse returns it typed as NoOpStep.
        NoOpStep lightingStep = StepReverser.reverse(new LightingFilterEffect(0.22f, 0.0f));

        // Unlike MapTileLayerConfig, the renderers are passed as varargs, and the middle ones use
        // the two-argument CrossFade constructor with no Interpolators argument.
        return new TimedRendererSelector(l1, l2, new CrossFade(null, rendererB),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipLeftWipe.INSTANCE9), new TransformSequence(lighting, ClipLeftWipe.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipVerticalBands.INSTANCE4), new TransformSequence(lighting, ClipVerticalBands.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipDiamond.INSTANCE13), new TransformSequence(lighting, ClipDiamond.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, DifferenceClip.INSTANCE3), new TransformSequence(lighting, SplitClipTransformer.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipOval.INSTANCE12), new TransformSequence(lighting, ClipOval.INSTANCE11)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipTopWipe.INSTANCE5), new TransformSequence(lighting, ClipTopWipe.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipCenterHorizontal.INSTANCE6), new TransformSequence(lighting, ClipCenterHorizontal.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipCenterVertical.INSTANCE7), new TransformSequence(lighting, ClipCenterVertical.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipRightWipe.INSTANCE8), new TransformSequence(lighting, ClipRightWipe.INSTANCE)),
                new CrossFade(new TransformSequence(lightingStep, InvertedClipBottomWipe.INSTANCE10), new TransformSequence(lighting, ClipBottomWipe.INSTANCE)),
                new CrossFade(rendererB.reversed(), null));
    }

    @Override
    public final float getSlideSpacing() {
        return 1.333f;
    }

    @Override
    public final int getTrackCount() {
        return 0x100;
    }

    @Override
    public final int getMinCount() {
        return 15;
    }
}
