/*
 * InvertedDiamondPairClip with gap ratio 0.55, placed after reverseFilter, opposite TileInsetB.
 */
package unnamed;

final class TileInsetC extends InvertedDiamondPairClip {

    final ScaledTileSeries owner;

    TileInsetC(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
