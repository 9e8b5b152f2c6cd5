/*
 * Static layout helpers. positiveOrDefault falls back to 2. decorFromBundle resolves the decor
 * pack and set ids from settings. fitItems picks how many items fit on a line and how much spare
 * width each one gets.
 */
package unnamed;

/**
 * Utilities for layout calculation.
 */
public final class LayoutUtils {

    /**
     * Zero, negative and NaN all return 2.
     */
    public static float positiveOrDefault(float a) {
        return a > 0 ? a : 2;
    }

    public static ItemKey decorFromBundle(SlidesThemeReader reader) {
        final String decorPackKey = reader.getString("decorPackId");
        final String decorSetKey = reader.getString("decorId");
        // The palette list is created again on every call.
        return PaletteRegistry.findSelectionOrDefault(decorPackKey, decorSetKey, PaletteRegistry.createPalettes());
    }

    /**
     * The returned spacing is spare width per item, beyond minSpacing.
     */
    protected static FitResult fitItems(int itemCount, float itemSize, float minSpacing, float lineWidth) {
        float adjustedSpacing;
        final float itemOccupiedWidth = itemSize * itemCount + (itemCount - 1) * minSpacing;
        final float itemAvailableWidth = lineWidth - itemOccupiedWidth;
        if (itemAvailableWidth >= itemCount * 0.1f) {
            adjustedSpacing = itemAvailableWidth / itemCount;
        } else {
            // Example: the same items on a line of 30 start at (int)(30/12.1) = 2. That uses 22.2
            // and leaves 7.8, so the result is 2 items with 3.9 each.
            int itemTargetCount = (int) (lineWidth / (itemSize + minSpacing + 0.1f));
            if (itemTargetCount > itemCount) {
                itemTargetCount = itemCount;
            }
            if (itemTargetCount <= 0) {
                itemTargetCount = 1;
            }
            while (true) {
                final float occupiedWidth = itemTargetCount * itemSize + itemTargetCount * 0.1f + (itemTargetCount - 1) * minSpacing;
                float availableWidth = lineWidth - occupiedWidth;
                // When even one item overflows, the spacing becomes 0.1 and the count stays 1.
                if (availableWidth < 0) {
                    if (itemTargetCount > 1) {
                        itemTargetCount -= 1;
                        continue;
                    }
                    availableWidth = 0.1f;
                }
                adjustedSpacing = availableWidth / itemTargetCount;
                // Drops one item at a time until each gets at least 0.1, but never goes below 1.
                if (!(adjustedSpacing < 0.1f) || itemTargetCount <= 1) {
                    break;
                }
                itemTargetCount -= 1;
            }
            itemCount = itemTargetCount;
        }
        return new FitResult(itemCount, adjustedSpacing);
    }
}
