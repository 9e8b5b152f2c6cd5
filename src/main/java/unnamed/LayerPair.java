/*
 * One LayerStack slot: a primary FrameProvider and an optional secondary one, which is null when
 * built with one argument. LayerStack reads both fields directly.
 */
package unnamed;

public final class LayerPair {
    protected final FrameProvider primary;
    protected final FrameProvider secondary;

    public LayerPair(FrameProvider primaryLayer) {
        this(primaryLayer, null);
    }
    public LayerPair(FrameProvider primaryLayer, FrameProvider secondaryLayer) {
        this.primary = primaryLayer;
        this.secondary = secondaryLayer;
    }
}
