/*
 * Sets the gap ratio of the inherited SymmetricColumnsShape to 0.5 and keeps a MapTileLayerConfig
 * back-reference.
 */
package unnamed;

final class GlintLayer extends SymmetricColumnsShape {

    final MapTileLayerConfig config;

    GlintLayer(MapTileLayerConfig config) {
        this.config = config;
    }

    @Override
    public final float getGapRatio() {
        return 0.5f;
    }
}
