/*
 * Shape variant that keeps a ScaledTileSeries and reports a fixed gap ratio of 0.55.
 */
package unnamed;

final class QuarterFactorSpecC extends MirroredXShiftedRowsShape {

  final ScaledTileSeries series;

  QuarterFactorSpecC(ScaledTileSeries series) {
    this.series = series;
  }

  @Override
  public final float getGapRatio() {
    return 0.55f;
  }
}
