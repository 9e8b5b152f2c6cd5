/*
 * Sets the gap ratio of the inherited MirroredYStaggeredShape to 0.5 and keeps a
 * MapTileLayerConfig back-reference.
 */
package unnamed;

final class CenterLayer extends MirroredYStaggeredShape {

    final MapTileLayerConfig config;

    CenterLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.5f;
    }
}
