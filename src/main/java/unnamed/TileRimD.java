/*
 * InvertedMirroredDiamondLatticeClip with gap ratio 0.55, placed after reverseFilter, opposite
 * TileRimC.
 */
package unnamed;

final class TileRimD extends InvertedMirroredDiamondLatticeClip {

    final ScaledTileSeries owner;

    TileRimD(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
