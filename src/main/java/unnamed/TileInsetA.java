/*
 * Gap ratio 0.55; placed after reverseFilter in ScaledTileSeries, opposite QuarterFactorSpecC.
 */
package unnamed;

final class TileInsetA extends MirroredXShiftedRowsShapeInverted {

    final ScaledTileSeries owner;

    TileInsetA(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
