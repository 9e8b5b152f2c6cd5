/*
 * RowsShapeInverted with gap ratio 0.55, placed after reverseFilter, opposite TileCoreB.
 */
package unnamed;

final class TileCoreC extends RowsShapeInverted {

    final ScaledTileSeries owner;

    TileCoreC(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
