/*
 * DiamondRowClip with gap ratio 0.5, placed after lightingEffect, opposite HalfFactorSpecB.
 */
package unnamed;

final class TileCoreA extends DiamondRowClip {

    final ScaledTileSeries owner;

    TileCoreA(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.5F;
    }
}
