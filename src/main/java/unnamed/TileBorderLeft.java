/*
 * GridShape with gap ratio 0.1, placed after lightingEffect in ScaledTileSeries, opposite
 * TileBorderRight.
 */
package unnamed;

final class TileBorderLeft extends GridShape {

    final ScaledTileSeries owner;

    TileBorderLeft(ScaledTileSeries owner) {
        this.owner = owner;
    }

    @Override
    public float getGapRatio() {
        return 0.1F;
    }
}
