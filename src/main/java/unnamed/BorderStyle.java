package unnamed;

/**
 * The style of a border around a {@link Frame}.
 *
 */
public final class BorderStyle {

    /**
     * Only type 1 draws a border; the color is always fixed to 0xFFEDEDED.
     */
    public final int type, color;
    public final float width;

    /**
     * Creates a new instance.
     *
     * @param type  The border type; only type 1 is drawn.
     * @param width The border width expressed as a fraction (0 to 1) of the smaller tile edge.
     */
    public BorderStyle(int type, float width) {
        this.type = type;
        this.color = 0xFFEDEDED;
        this.width = width;
    }
}
