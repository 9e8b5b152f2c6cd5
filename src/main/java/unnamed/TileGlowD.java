/*
 * MirroredXShapeInverted with gap ratio 0.55, placed after reverseFilter, opposite TileGlowC.
 */
package unnamed;

final class TileGlowD extends MirroredXShapeInverted {

    final ScaledTileSeries owner;

    TileGlowD(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
