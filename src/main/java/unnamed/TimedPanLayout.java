/*
 * Slide effect whose motion is a TimedRendererSelector of eight renderers. An alpha fade opens and
 * closes the list. Between them are four CrossFades and two split transitions driven by the (0.5,
 * 0.5) lighting filter. Each CrossFade's first argument is a reversed full slide ending in that
 * filter. Its second argument scales along one axis, slides in by half from the opposite side and
 * applies the (0.5, 0) filter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class TimedPanLayout extends BaseSlideEffect {

  private final long intervalMax;

  private final long intervalMin;

  public TimedPanLayout(final Context mContext, final EffectParams mParams,
      final long intervalMax, final long intervalMin) {
    super(mContext, mParams);
    this.intervalMax = intervalMax;
    this.intervalMin = intervalMin;
  }

  @SuppressLint("RtlHardcoded")
  @Override
  public final RendererSelector createMotion() {
    // Alpha sequence used forward as the opening renderer and reversed as the closing one.
    final TransformSequence TRANSFORM_SEQUENCE = new TransformSequence(AlphaEffect.INSTANCE);

    // The (0.5, 0) filter closes the four scaled half-slide sequences; the (0.5, 0.5) filter
    // closes the four full slides and drives both split transitions.
    final LightingFilterEffect LIGHTING_EFFECT_HALF_Y = new LightingFilterEffect(0.5f, 0.0f);
    final LightingFilterEffect LIGHTING_EFFECT_HALF_XY = new LightingFilterEffect(0.5f, 0.5f);
    final TransformSequence TRANSFORM_SEQUENCE1 =
        new TransformSequence(
            ScaleXEffect.INSTANCE,
            SlideInFromRightHalf.INSTANCE,
            LIGHTING_EFFECT_HALF_Y);
    final TransformSequence TRANSFORM_SEQUENCE2 =
        new TransformSequence(
            ScaleXEffect.INSTANCE,
            SlideInFromLeftHalf.INSTANCE,
            LIGHTING_EFFECT_HALF_Y);
    final TransformSequence TRANSFORM_SEQUENCE3 =
        new TransformSequence(
            ScaleYEffect.INSTANCE,
            SlideInFromBottomHalf.INSTANCE,
            LIGHTING_EFFECT_HALF_Y);
    final TransformSequence TRANSFORM_SEQUENCE4 =
        new TransformSequence(
            ScaleYEffect.INSTANCE,
            SlideInFromTopHalf.INSTANCE,
            LIGHTING_EFFECT_HALF_Y);
    final TransformSequence TRANSFORM_SEQUENCE5 =
        new TransformSequence(
            SlideInFromRight.INSTANCE,
            LIGHTING_EFFECT_HALF_XY);
    final TransformSequence TRANSFORM_SEQUENCE6 =
        new TransformSequence(
            SlideInFromLeft.INSTANCE,
            LIGHTING_EFFECT_HALF_XY);
    final TransformSequence TRANSFORM_SEQUENCE7 =
        new TransformSequence(
            SlideInFromBottom.INSTANCE,
            LIGHTING_EFFECT_HALF_XY);
    final TransformSequence TRANSFORM_SEQUENCE8 =
        new TransformSequence(
            SlideInFromTop.INSTANCE,
            LIGHTING_EFFECT_HALF_XY);

    // Each reversed full slide is paired with the half slide from the opposite side: top with
    // bottom, right with left, left with right, bottom with top.
    return new TimedRendererSelector(intervalMax, intervalMin,

        new CrossFade(null, TRANSFORM_SEQUENCE),

        new CrossFade(TRANSFORM_SEQUENCE8.reversed(), TRANSFORM_SEQUENCE3),

        new VerticalSplitTransition(LIGHTING_EFFECT_HALF_XY),

        new CrossFade(TRANSFORM_SEQUENCE5.reversed(), TRANSFORM_SEQUENCE2),

        new CrossFade(TRANSFORM_SEQUENCE6.reversed(), TRANSFORM_SEQUENCE1),

        new CrossFade(TRANSFORM_SEQUENCE7.reversed(), TRANSFORM_SEQUENCE4),

        new HorizontalSplitTransition(LIGHTING_EFFECT_HALF_XY),

        new CrossFade(TRANSFORM_SEQUENCE.reversed(), null));
  }

  @Override
  public final int getTrackCount() {
    return 256;
  }

  @Override
  public final float getSlideSpacing() {
    return 0.9001f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
