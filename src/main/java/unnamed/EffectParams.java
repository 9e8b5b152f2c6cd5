package unnamed;

/**
 * Everything a slider effect reads while it builds its scene: the slides, the music length to fit
 * (0 when none), the theme settings, the slide options, the frame size and outcome, the optional
 * marker list and the flags (8 = no watermark).
 */
public final class EffectParams {
    public final SlideStripeReader slides;
    public final float targetDuration;
    public final SlidesThemeReader settings;
    public final PackedSettingsReader slideConfig;
    public final Dimensions size;
    public final Outcome outcome;
    public final SortedEntryList markers;
    /**
     * Test with a mask: 8 means no watermark here, whereas ClipInfo uses 0x40 for that option.
     */
    public final int flags;

    /**
     * Keeps the given references as they are; nothing is checked here.
     */
    public EffectParams(SlideStripeReader slides, float targetDuration, SlidesThemeReader settings,
                        PackedSettingsReader slideConfig, Dimensions size, Outcome outcome,
                        SortedEntryList markers, int flags) {
        this.slides = slides;
        this.targetDuration = targetDuration;
        this.settings = settings;
        this.slideConfig = slideConfig;
        this.size = size;
        this.outcome = outcome;
        this.markers = markers;
        this.flags = flags;
    }
}
