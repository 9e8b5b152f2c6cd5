/*
 * Immutable scale pair plus offset and skew fields. The only constructor sets the scales and
 * leaves offsets and skew at 0. IDENTITY scales by 1 on both axes, and LabeledItem.defaultStyle by
 * 0.95.
 */
package unnamed;

public final class ScaleFactors {
    public static final ScaleFactors IDENTITY = new ScaleFactors(1f, 1f);

    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;
    public final float skew;

    public ScaleFactors(float scaleX, float scaleY) {
        this.offsetX = 0;
        this.offsetY = 0;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.skew = 0;
    }
}
