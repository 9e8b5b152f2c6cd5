/*
 * Sets the gap ratio of the inherited StaggeredShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class MidStripeLayer extends StaggeredShape {

    final MapTileLayerConfig config;

    MidStripeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
