/*
 * SymmetricColumnsShape with gap ratio 0.5, placed after lightingEffect, opposite TileShadowB.
 */
package unnamed;

final class TileShadowA extends SymmetricColumnsShape {

    final ScaledTileSeries owner;

    TileShadowA(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
