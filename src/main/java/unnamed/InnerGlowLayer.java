/*
 * Sets the gap ratio of the inherited DiamondLatticeClip to 0.55 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class InnerGlowLayer extends DiamondLatticeClip {

    final MapTileLayerConfig config;

    InnerGlowLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
