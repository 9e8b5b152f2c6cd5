/*
 * StaggeredShape with gap ratio 0.55, placed after lightingEffect, opposite TileGlowB.
 */
package unnamed;

final class TileGlowA extends StaggeredShape {

    final ScaledTileSeries owner;

    TileGlowA(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
