/*
 * Picks the ScaleFactors for any Labeled item: a TextureItem's or GradientItem's own style,
 * otherwise LabeledItem.defaultStyle. A null item also gets the default because instanceof is
 * false for null.
 */
package unnamed;

public final class StyleResolver {
    public static ScaleFactors styleOf(Labeled item) {
        if(item instanceof TextureItem) {
            return ((TextureItem)item).getStyle();
        }
        else if(item instanceof GradientItem) {
            return ((GradientItem)item).style;
        }
        else { return LabeledItem.defaultStyle; }
    }
}
