/*
 * RowsShape with gap ratio 0.55, placed after lightingEffect, opposite TileCoreC.
 */
package unnamed;

final class TileCoreB extends RowsShape {

    final ScaledTileSeries owner;

    TileCoreB(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.55F;
    }
}
