/*
 * DiamondGridClip with gap ratio 0.55, placed after lightingEffect, opposite TileInsetE.
 */
package unnamed;

final class TileInsetD extends DiamondGridClip {

    final ScaledTileSeries owner;

    TileInsetD(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
