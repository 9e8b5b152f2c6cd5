/*
 * InvertedDiamondGridClip with gap ratio 0.55, placed after reverseFilter, opposite TileInsetD.
 */
package unnamed;

final class TileInsetE extends InvertedDiamondGridClip {

    final ScaledTileSeries owner;

    TileInsetE(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
