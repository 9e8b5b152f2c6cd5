/*
 * Shape variant that keeps a ScaledTileSeries and reports a fixed gap ratio of 0.5.
 */
package unnamed;

final class HalfFactorSpecA extends OffsetColumnsShapeInverted {

  final ScaledTileSeries series;

  HalfFactorSpecA(ScaledTileSeries series) {
    this.series = series;
  }

  @Override
  public final float getGapRatio() {
    return 0.5f;
  }
}
