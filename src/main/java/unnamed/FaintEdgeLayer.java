/*
 * Sets the gap ratio of the inherited GridShape to 0.1 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class FaintEdgeLayer extends GridShape {

    final MapTileLayerConfig config;

    FaintEdgeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.1f;
    }
}
