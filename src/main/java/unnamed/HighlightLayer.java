/*
 * Sets the gap ratio of the inherited ShiftedRowsShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class HighlightLayer extends ShiftedRowsShape {

    final MapTileLayerConfig config;

    HighlightLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
