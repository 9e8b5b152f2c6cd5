/*
 * MirroredXYShape with gap ratio 0.55, placed after lightingEffect, opposite TileRimB.
 */
package unnamed;

final class TileRimA extends MirroredXYShape {

    final ScaledTileSeries owner;

    TileRimA(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
