/*
 * Shape variant that keeps a ScaledTileSeries and reports a fixed gap ratio of 0.5.
 */
package unnamed;

final class HalfFactorSpecD extends MirroredYStaggeredShapeInverted {

  final ScaledTileSeries series;

  HalfFactorSpecD(ScaledTileSeries series) {
    this.series = series;
  }

  @Override
  public final float getGapRatio() {
    return 0.5f;
  }
}
