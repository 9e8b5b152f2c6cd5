/*
 * Sets the gap ratio of the inherited DiamondGridClip to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class WashLayer extends DiamondGridClip {

    final MapTileLayerConfig config;

    WashLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
