/*
 * Sets the gap ratio of the inherited MirroredXShiftedRowsShape to 0.55 and keeps a
 * MapTileLayerConfig back-reference.
 */
package unnamed;

final class FadeLayer extends MirroredXShiftedRowsShape {

    final MapTileLayerConfig config;

    FadeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
