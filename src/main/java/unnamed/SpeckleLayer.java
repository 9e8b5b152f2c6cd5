/*
 * Sets the gap ratio of the inherited DiamondPairClip to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class SpeckleLayer extends DiamondPairClip {

    final MapTileLayerConfig config;

    SpeckleLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
