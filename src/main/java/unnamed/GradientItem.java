/*
 * Gradient entry carrying a primary overlay, a secondary overlay and the ScaleFactors that
 * StyleResolver reports for it. The secondary is null when built with three arguments or through
 * addSingleGradient, and both public constructors fill the style with LabeledItem.defaultStyle.
 */
package unnamed;

public final class GradientItem extends LabeledItem {
    public final Overlay primaryGradient;
    public final Overlay secondaryGradient;
    final ScaleFactors style;

    public GradientItem(String id, String name, Overlay primary) {
        this(id, name, primary, null, defaultStyle);
    }

    public GradientItem(String id, String name, Overlay primary, Overlay secondary) {
        this(id, name, primary, secondary, defaultStyle);
    }

    private GradientItem(String id, String name, Overlay primary, Overlay secondary, ScaleFactors style) {
        super(id, name);
        this.primaryGradient = primary;
        this.secondaryGradient = secondary;
        this.style = style;
    }
}
