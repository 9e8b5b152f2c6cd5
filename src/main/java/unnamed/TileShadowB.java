/*
 * SymmetricColumnsShapeInverted with gap ratio 0.5, placed after reverseFilter, opposite
 * TileShadowA.
 */
package unnamed;

final class TileShadowB extends SymmetricColumnsShapeInverted {

    final ScaledTileSeries owner;

    TileShadowB(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
