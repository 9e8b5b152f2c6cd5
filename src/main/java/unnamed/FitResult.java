package unnamed;

/**
 * Result of fitting logic.
 * Hold information about item count and spacing.
 */
public final class FitResult {
    /**
     * Count can be smaller than requested; spacing is the spare width per item.
     */
    public final int count;
    public final float spacing;

    public FitResult(int count, float spacing) {
        this.count = count;
        this.spacing = spacing;
    }
}
