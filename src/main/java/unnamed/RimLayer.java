/*
 * Sets the gap ratio of the inherited DiamondRowClip to 0.5 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class RimLayer extends DiamondRowClip {

    final MapTileLayerConfig config;

    RimLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.5f;
    }
}
