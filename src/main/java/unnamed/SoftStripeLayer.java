/*
 * Sets the gap ratio of the inherited MirroredXYShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class SoftStripeLayer extends MirroredXYShape {

    final MapTileLayerConfig config;

    SoftStripeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
