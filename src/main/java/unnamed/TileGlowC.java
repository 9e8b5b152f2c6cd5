/*
 * MirroredXShape with gap ratio 0.55, placed after lightingEffect, opposite TileGlowD.
 */
package unnamed;

final class TileGlowC extends MirroredXShape {

    final ScaledTileSeries owner;

    TileGlowC(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
