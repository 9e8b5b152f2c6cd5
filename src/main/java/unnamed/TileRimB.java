/*
 * MirroredXYShapeInverted with gap ratio 0.55, placed after reverseFilter, opposite TileRimA.
 */
package unnamed;

final class TileRimB extends MirroredXYShapeInverted {

    final ScaledTileSeries owner;

    TileRimB(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
