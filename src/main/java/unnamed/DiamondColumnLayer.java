/*
 * Sets the gap ratio of the inherited DiamondColumnClip to 0.5 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class DiamondColumnLayer extends DiamondColumnClip {

    final MapTileLayerConfig config;

    DiamondColumnLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.5f;
    }
}
