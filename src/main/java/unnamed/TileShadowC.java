/*
 * DiamondColumnClip with gap ratio 0.5, placed after lightingEffect, opposite TileShadowD.
 */
package unnamed;

final class TileShadowC extends DiamondColumnClip {

    final ScaledTileSeries owner;

    TileShadowC(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
