/*
 * Slide effect whose motion is a TimedRendererSelector over ten CrossFade renderers, timed by the
 * interval bounds held here. The first CrossFade has a null first argument and the last a null
 * second one. Each of the eight between them pairs ALPHA_SPIN_OUT or ALPHA_SPIN_CCW_OUT with one
 * of the scale, zoom or flip transformers.
 */
package unnamed;

import android.content.Context;

public final class TimedFadeLayout extends BaseSlideEffect {

  private final long intervalMax;

  private final long intervalMin;

  public TimedFadeLayout(final Context mContext, final EffectParams mParams,
      final long maxInterval) {
    super(mContext, mParams);

    this.intervalMax = maxInterval;
    // Only the maximum comes from the caller; the minimum handed to the selector is always 0.
    this.intervalMin = 0L;
  }

  @Override
  public final RendererSelector createMotion() {
    // The selector takes the maximum first and the minimum second.
    return new TimedRendererSelector(intervalMax, intervalMin,

        new CrossFade(null, AlphaTransformer.INSTANCE),

        new CrossFade(AlphaSpinOutTransition.ALPHA_SPIN_OUT, ScaleOutTransformer.INSTANCE),

        new CrossFade(AlphaSpinCcwOutTransition.ALPHA_SPIN_CCW_OUT, ZoomInTransformer.INSTANCE),

        new CrossFade(AlphaSpinCcwOutTransition.ALPHA_SPIN_CCW_OUT, ScaleFadeTransformer.INSTANCE),

        new CrossFade(AlphaSpinOutTransition.ALPHA_SPIN_OUT, ScaleInTransformer.INSTANCE),

        new CrossFade(AlphaSpinCcwOutTransition.ALPHA_SPIN_CCW_OUT, ScaleFlipTransformer.INSTANCE),

        new CrossFade(AlphaSpinCcwOutTransition.ALPHA_SPIN_CCW_OUT, ZoomOutTransformer.INSTANCE),

        new CrossFade(AlphaSpinOutTransition.ALPHA_SPIN_OUT, ScaleCubeTransformer.INSTANCE),

        new CrossFade(AlphaSpinOutTransition.ALPHA_SPIN_OUT, ScaleSlideTransformer.INSTANCE),

        new CrossFade(AlphaSpinCcwOutTransition.ALPHA_SPIN_CCW_OUT, null));
  }

  @Override
  public final float getSlideSpacing() {
    return 1.9f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
