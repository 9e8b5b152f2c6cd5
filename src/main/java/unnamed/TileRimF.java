/*
 * InvertedDiamondLatticeClip with gap ratio 0.55, placed after reverseFilter, opposite TileRimE.
 */
package unnamed;

final class TileRimF extends InvertedDiamondLatticeClip {

    final ScaledTileSeries owner;

    TileRimF(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
