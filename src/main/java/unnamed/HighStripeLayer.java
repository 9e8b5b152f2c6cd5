/*
 * Sets the gap ratio of the inherited MirroredYShape to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class HighStripeLayer extends MirroredYShape {

    final MapTileLayerConfig config;

    HighStripeLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
