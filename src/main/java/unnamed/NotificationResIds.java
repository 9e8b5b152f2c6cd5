/*
 * Fixed integer identifiers, one per named view or layout element, listed in ascending order of
 * value with gaps between some entries; no two names share a value.
 */
package unnamed;

public final class NotificationResIds {
    /**
     * As compile-time constants these values are copied into the classes that use them, so a
     * changed number only takes effect where those classes are recompiled, while a renamed field
     * fails to compile at every use.
     */
    public static final int action_container = 0x7f070000;
    public static final int action_divider = 0x7f070001;
    public static final int action_image = 0x7f070002;
    public static final int action_text = 0x7f070003;
    public static final int actions = 0x7f070004;
    public static final int async = 0x7f070006;
    public static final int blocking = 0x7f070007;
    public static final int chronometer = 0x7f07000e;
    public static final int forever = 0x7f070016;
    public static final int icon = 0x7f070017;
    public static final int icon_group = 0x7f070018;
    public static final int info = 0x7f07001a;
    public static final int italic = 0x7f07001b;
    public static final int line1 = 0x7f07001e;
    public static final int line3 = 0x7f07001f;
    public static final int normal = 0x7f070025;
    public static final int notification_background = 0x7f070026;
    public static final int notification_main_column = 0x7f070027;
    public static final int notification_main_column_container = 0x7f070028;
    public static final int right_icon = 0x7f07002d;
    public static final int right_side = 0x7f07002e;
    public static final int tag_transition_group = 0x7f070031;
    public static final int text = 0x7f070032;
    public static final int text2 = 0x7f070033;
    public static final int time = 0x7f070034;
    public static final int title = 0x7f070035;
}
