/*
 * Maps a border index to a display label and a width, with out-of-range indexes falling back to
 * entry 0; for example getWidth(7) and getLabel(-2) give 0.0F and "None".
 */
package unnamed;

public final class BorderSizes
{
    private static final String[] LABELS = { "None", "Small", "Large", "X Large" };
    /**
     * Parallel to LABELS, so both arrays must keep the same length.
     */
    private static final float[] WIDTHS = { 0.0F, 0.006F, 0.014F, 0.026F };

    public static String getLabel(int index)
    {
        int safeIndex = index;
        if ((safeIndex <= 0) || (safeIndex >= LABELS.length)) {
            safeIndex = 0;
        }
        return LABELS[safeIndex];
    }

    public static int sanitizeIndex(int index)
    {
        int borderIndex;
        if ((index < 0) || (index >= LABELS.length)) {
            borderIndex = 0;
        } else {
            borderIndex = index;
        }
        return borderIndex;
    }

    public static float getWidth(int index)
    {
        return WIDTHS[sanitizeIndex(index)];
    }
}
