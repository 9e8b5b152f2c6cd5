/*
 * Shape variant that keeps a ScaledTileSeries and reports a fixed gap ratio of 0.55.
 */
package unnamed;

final class QuarterFactorSpecB extends ShiftedRowsShapeInverted {

  final ScaledTileSeries series;

  QuarterFactorSpecB(ScaledTileSeries series) {
    this.series = series;
  }

  @Override
  public final float getGapRatio() {
    return 0.55f;
  }
}
