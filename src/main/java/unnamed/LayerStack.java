/*
 * Fixed stack of four LayerPair slots indexed 0 to 3, filled by chained setLayer calls. getPrimary
 * and getSecondary start at the requested slot and walk down toward 0, returning the first
 * non-null provider. A lower slot thus acts as the fallback for a higher one, and null comes back
 * when no slot down to 0 has a provider.
 */
package unnamed;

public final class LayerStack {
    protected final LayerPair[] layers;

    public LayerStack() {
        this.layers = new LayerPair[4];
    }

    public final LayerStack setLayer(int layerIndex, LayerPair spec) {
        checkIndex(layerIndex);
        this.layers[layerIndex] = spec;
        return this;
    }

    public final FrameProvider getPrimary(int layerIndex) {
        checkIndex(layerIndex);
        FrameProvider layerProvider;

        // Every slot visited must hold a LayerPair, or the field read throws NullPointerException.
        // Example: with slots 0 and 1 set and no secondaries, getSecondary(1) checks slot 1, then
        // slot 0, and returns null.
        do {
            layerProvider = this.layers[layerIndex].primary;
            --layerIndex;
        }
        while(layerProvider == null && layerIndex >= 0);

        return layerProvider;
    }

    public final FrameProvider getSecondary(int layerIndex) {
        checkIndex(layerIndex);
        FrameProvider layerProvider;

        do {
            layerProvider = this.layers[layerIndex].secondary;
            --layerIndex;
        }
        while(layerProvider == null && layerIndex >= 0);

        return layerProvider;
    }

    /**
     * Indices outside 0..3 throw before the array is touched.
     */
    private static void checkIndex(int _layerIdx){
        if(_layerIdx < 0 || _layerIdx >= 0x04) {
            throw new RuntimeException();
        }
    }
}
