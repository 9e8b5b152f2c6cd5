/*
 * Sets the gap ratio of the inherited OffsetColumnsShape to 0.5 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class HazeLayer extends OffsetColumnsShape {

    final MapTileLayerConfig config;

    HazeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.5f;
    }
}
