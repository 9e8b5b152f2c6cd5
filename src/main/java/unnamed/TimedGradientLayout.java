/*
 * Slide effect whose motion is a TimedRendererSelector of twelve CrossFades, timed by the interval
 * bounds from the constructor. The first and last CrossFades use one alpha sequence, forward and
 * then reversed. Each of the ten between them has a first sequence that applies a reversed
 * lighting step and then an inverted or difference clip. It also has a second sequence that
 * applies a forward lighting filter and then the corresponding plain or split clip.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class TimedGradientLayout extends BaseSlideEffect {

  private final long intervalMin;

  private final long intervalMax;

  public TimedGradientLayout(final Context mContext, final EffectParams mParams, final long intervalMax,
      final long intervalMin) {
    super(mContext, mParams);
    this.intervalMax = intervalMax;
    this.intervalMin = intervalMin;
  }

  @SuppressLint("RtlHardcoded")
  @Override
  public final RendererSelector createMotion() {
    // One alpha sequence serves both ends: it is used forward in the first CrossFade and reversed
    // in the last.
    final TransformSequence TRANSFORM_SEQUENCE = new TransformSequence(AlphaEffect.INSTANCE);

    // A single lighting filter, with both arguments 0.55, is shared by every second-argument clip
    // sequence.
    final LightingFilterEffect LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT = new LightingFilterEffect(0.55f, 0.55f);

    // Reversed once here and reused as the first step of all ten first-argument clip sequences.
    final NoOpStep SKEW_STEP = StepReverser.reverse(new LightingFilterEffect(0.22f, 0f));

    // Arguments follow the constructor's order, maximum then minimum, and the renderers are listed
    // in the order given here.
    return new TimedRendererSelector(intervalMax, intervalMin,

        new CrossFade(null, TRANSFORM_SEQUENCE),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipLeftWipe.INSTANCE9),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipLeftWipe.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipVerticalBands.INSTANCE4),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipVerticalBands.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipDiamond.INSTANCE13),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipDiamond.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, DifferenceClip.INSTANCE3),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, SplitClipTransformer.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipOval.INSTANCE12),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipOval.INSTANCE11)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipTopWipe.INSTANCE5),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipTopWipe.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipCenterHorizontal.INSTANCE6),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipCenterHorizontal.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipCenterVertical.INSTANCE7),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipCenterVertical.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipRightWipe.INSTANCE8),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipRightWipe.INSTANCE)),

        new CrossFade(new TransformSequence(SKEW_STEP, InvertedClipBottomWipe.INSTANCE10),
            new TransformSequence(LIGHTING_EFFECT_GRADIENT_LEFT_RIGHT, ClipBottomWipe.INSTANCE)),

        new CrossFade(TRANSFORM_SEQUENCE.reversed(), null));
  }

  @Override
  public final int getTrackCount() {
    return 16;
  }

  @Override
  public final float getSlideSpacing() {
    return 1.01f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
