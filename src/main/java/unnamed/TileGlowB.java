/*
 * StaggeredShapeInverted with gap ratio 0.55, placed after reverseFilter, opposite TileGlowA.
 */
package unnamed;

final class TileGlowB extends StaggeredShapeInverted {

    final ScaledTileSeries owner;

    TileGlowB(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
