/*
 * Immutable pair of a frame size and a scale outcome, shared by the renderers and steps attached
 * to it.
 */
package unnamed;

public final class Frame2 {

    public final Dimensions size;
    public final Outcome scale;

    public Frame2(Dimensions size, Outcome scale) {
        this.size = size;
        this.scale = scale;
    }

}
