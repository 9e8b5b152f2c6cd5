/*
 * DiamondLatticeClip with gap ratio 0.55, placed after lightingEffect, opposite TileRimF.
 */
package unnamed;

final class TileRimE extends DiamondLatticeClip {

    final ScaledTileSeries owner;

    TileRimE(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
