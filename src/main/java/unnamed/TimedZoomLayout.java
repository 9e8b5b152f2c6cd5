/*
 * Slide effect whose motion is a TimedRendererSelector of ten CrossFades. An alpha fade-in and
 * fade-out bracket the list. Each of the eight middle CrossFades takes the reversed
 * zoom-out-with-alpha sequence as its first argument. Its second argument zooms in, slides from
 * one edge or two edges at once, and applies the 0.77 lighting filter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public final class TimedZoomLayout extends BaseSlideEffect {

  private final long intervalMax;

  private final long intervalMin;

  public TimedZoomLayout(final Context mContext, final EffectParams mParams,
      final long intervalMax) {
    super(mContext, mParams);
    this.intervalMax = intervalMax;
    // Only the maximum interval comes from the caller; the minimum is always 0.
    intervalMin = 0L;
  }

  @SuppressLint("RtlHardcoded")
  @Override
  public final RendererSelector createMotion() {
    final TransformSequence TRANSFORM_SEQUENCE = new TransformSequence(AlphaEffect.INSTANCE);

    // Shared by all eight incoming sequences, with both arguments 0.77.
    final LightingFilterEffect LIGHTING_EFFECT_SEQUENCE =
        new LightingFilterEffect(0.77f, 0.77f);
    // One ZoomInScaleStep instance is reused by all eight sequences; it keeps no state besides its
    // owner reference.
    final ZoomInScaleStep ZOOM_IN_SCALE_STEP = new ZoomInScaleStep(this);
    final TransformSequence TRANSFORM_SEQUENCE1 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromRight.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE2 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromLeft.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE3 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromBottom.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE4 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromTop.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    // Sequences five to eight apply both a horizontal and a vertical slide step before the
    // lighting filter.
    final TransformSequence TRANSFORM_SEQUENCE5 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromRight.INSTANCE,
            SlideInFromBottom.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE6 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromRight.INSTANCE,
            SlideInFromTop.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE7 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromLeft.INSTANCE,
            SlideInFromBottom.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);
    final TransformSequence TRANSFORM_SEQUENCE8 =
        new TransformSequence(
            ZOOM_IN_SCALE_STEP,
            SlideInFromLeft.INSTANCE,
            SlideInFromTop.INSTANCE,
            LIGHTING_EFFECT_SEQUENCE);

    // ZoomOutScaleStep followed by alpha; reversed() is called again for each middle CrossFade.
    final TransformSequence TRANSFORM_SEQUENCE9 =
        new TransformSequence(
            new ZoomOutScaleStep(this),
            AlphaEffect.INSTANCE);

    // Second-argument order: left and bottom, right, bottom, right and bottom, left, right and
    // top, left and top, top.
    return new TimedRendererSelector(intervalMax, intervalMin,
        new CrossFade(null, TRANSFORM_SEQUENCE),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE7),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE1),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE3),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE5),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE2),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE6),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE8),
        new CrossFade(TRANSFORM_SEQUENCE9.reversed(), TRANSFORM_SEQUENCE4),
        new CrossFade(TRANSFORM_SEQUENCE.reversed(), null));
  }

  @Override
  public final int getTrackCount() {
    return 16;
  }

  @Override
  public final float getSlideSpacing() {
    return 1.222f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
