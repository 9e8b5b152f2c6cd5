/*
 * GridShapeInverted with gap ratio 0.1, placed after reverseFilter in ScaledTileSeries, opposite
 * TileBorderLeft.
 */
package unnamed;

final class TileBorderRight extends GridShapeInverted {

    final ScaledTileSeries owner;

    TileBorderRight(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.1F;
    }
}
