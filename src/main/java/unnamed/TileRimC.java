/*
 * MirroredDiamondLatticeClip with gap ratio 0.55, placed after lightingEffect, opposite TileRimD.
 */
package unnamed;

final class TileRimC extends MirroredDiamondLatticeClip {

    final ScaledTileSeries owner;

    TileRimC(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
