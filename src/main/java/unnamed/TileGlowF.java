/*
 * MirroredYShapeInverted with gap ratio 0.55, placed after reverseFilter, opposite TileGlowE.
 */
package unnamed;

final class TileGlowF extends MirroredYShapeInverted {

    final ScaledTileSeries owner;

    TileGlowF(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
