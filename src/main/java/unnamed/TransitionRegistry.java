/*
 * Stores per-entry display metadata as keyed values in each TransitionOption's options and reads
 * the label back. Both writers first set the hasExtraInfo flag.
 */
package unnamed;

public final class TransitionRegistry {
    public static void setExtraInfo(TransitionOption item, String label, int bgColor, String iconPrefix) {
        markHasExtraInfo(item);
        item.options.putString("SliderExtraInfo.label", label);
        item.options.putInt("SliderExtraInfo.bgColor", bgColor);
        // A null prefix leaves any earlier iconId value in place rather than clearing it.
        if (iconPrefix != null) {
            item.options.putString("SliderExtraInfo.iconId", iconPrefix);
        }
    }

    public static void setNoPreview(TransitionOption item) {
        markHasExtraInfo(item);
        item.options.putBoolean("SliderExtraInfo.noPreview", true);
    }

    public static String getLabel(NamedItem item, String fallback) {
        // The cast throws ClassCastException for an item that is not a TransitionOption; with no
        // stored label the fallback is returned.
        TransitionOption opt = (TransitionOption) item;
        if (opt.options.containsKey("SliderExtraInfo.label")) {
            return opt.options.getString("SliderExtraInfo.label");
        }
        return fallback;
    }

    private static void markHasExtraInfo(TransitionOption item) {
        item.options.putBoolean("SliderExtraInfo.hasExtraInfo", true);
    }
}
