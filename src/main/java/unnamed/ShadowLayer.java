/*
 * Sets the gap ratio of the inherited RowsShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class ShadowLayer extends RowsShape {

    final MapTileLayerConfig config;

    ShadowLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
