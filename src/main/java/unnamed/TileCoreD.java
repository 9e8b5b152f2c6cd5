/*
 * OffsetColumnsShape with gap ratio 0.5, placed after lightingEffect, opposite HalfFactorSpecA.
 */
package unnamed;

final class TileCoreD extends OffsetColumnsShape {

    final ScaledTileSeries owner;

    TileCoreD(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
