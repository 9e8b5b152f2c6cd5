/*
 * Sets the gap ratio of the inherited MirroredXShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class LowStripeLayer extends MirroredXShape {

    final MapTileLayerConfig config;

    LowStripeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
