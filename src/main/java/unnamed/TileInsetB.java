/*
 * DiamondPairClip with gap ratio 0.55, placed after lightingEffect, opposite TileInsetC.
 */
package unnamed;

final class TileInsetB extends DiamondPairClip {

    final ScaledTileSeries owner;

    TileInsetB(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
