/*
 * Sets the gap ratio of the inherited MirroredDiamondLatticeClip to 0.55 and keeps a
 * MapTileLayerConfig back-reference.
 */
package unnamed;

final class DiamondCrossLayer extends MirroredDiamondLatticeClip {

    final MapTileLayerConfig config;

    DiamondCrossLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
