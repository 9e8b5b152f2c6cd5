/*
 * InvertedDiamondColumnClip with gap ratio 0.5, placed after reverseFilter, opposite TileShadowC.
 */
package unnamed;

final class TileShadowD extends InvertedDiamondColumnClip {

    final ScaledTileSeries owner;

    TileShadowD(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
