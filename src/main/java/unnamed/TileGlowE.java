/*
 * MirroredYShape with gap ratio 0.55, placed after lightingEffect, opposite TileGlowF.
 */
package unnamed;

final class TileGlowE extends MirroredYShape {

    final ScaledTileSeries owner;

    TileGlowE(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
