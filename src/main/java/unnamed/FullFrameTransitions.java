/*
 * Registers the Full Frame group's 19 transition factories in a fixed order, each with a display
 * title and a background colour value. Variant entries also name the key of a related entry. Each
 * addTransition call records this extra info in TransitionRegistry and then adds the option to the
 * group.
 */
package unnamed;

/**
 * Full Frame transition group.
 */
public final class FullFrameTransitions extends TransitionGroup {

    @Override
    protected final void initItems() {
        addTransition("Simple Full Frame",    new ClassicFrameTransition(this, "classic_frame"), -15791610);

        addTransition("Classic Blend",        new ClassicBlendTransition(this, "classic_blend"), -13688811);

        // The ff in these keys keeps them apart from the Mix & Shake group's mixed_checkers and
        // mixed_fill keys; no key repeats across the two groups.
        addTransition("Mixed Checkers",       new MixedCheckersTransition(this, "mixed_ff_checkers"), -14148853);
        addTransition("Mixed Checkers #2",    new MixedCheckers2Transition(this, "mixed_ff_checkers_2"), -13687527, "mixed_ff_checkers");

        addTransition("Mixed Fill",           new MixedFillTransition(this, "mixed_ff_fill"), -14740211);
        addTransition("Mixed Fill #2",        new MixedFill2Transition(this, "mixed_ff_fill_2"), -14213356, "mixed_ff_fill");

        addTransition("Mixed Slide Out",      new MixedSlideOutTransition(this, "mixed_slide_out"), -14278637);
        addTransition("Mixed Slide Out #2",   new MixedSlideOut2Transition(this, "mixed_slide_out_2"), -14148075, "mixed_slide_out");

        addTransition("Mixed Squeeze",        new MixedSqueezeTransition(this, "mixed_squeeze"), -13884905);
        addTransition("Mixed Squeeze #2",     new MixedSqueeze2Transition(this, "mixed_squeeze_2"), -14739957, "mixed_squeeze");

        addTransition("Mixed Slide Squeeze",  new MixedSlideSqueezeTransition(this, "mixed_slide_squeeze"), -13688811);
        addTransition("Mixed Slide Squeeze #2", new MixedSlideSqueeze2Transition(this, "mixed_slide_squeeze_2"), -14148853, "mixed_slide_squeeze");

        // The Mixed Zoom and Mixed Pan Zoom entries name classic_zoom and classic_pan_zoom, which
        // are the keys of the Photo entries added at the end of this method.
        addTransition("Mixed Zoom",           new MixedZoomTransition(this, "mixed_zoom"), -13687527, "classic_zoom");
        addTransition("Mixed Zoom #2",        new MixedZoom2Transition(this, "mixed_zoom_2"), -14740211, "classic_zoom");

        addTransition("Mixed Pan Zoom",       new MixedPanZoomTransition(this, "mixed_pan_zoom"), -14213356, "classic_pan_zoom");
        addTransition("Mixed Pan Zoom #2",    new MixedPanZoom2Transition(this, "mixed_pan_zoom_2"), -14278637, "classic_pan_zoom");

        addTransition("Photo Zoom",       new PhotoZoomTransition(this, "classic_zoom"), -14148075);
        addTransition("Photo Panning",       new PhotoPanningTransition(this, "classic_pan"), -13884905);
        addTransition("Photo Pan Zoom",       new PhotoPanZoomTransition(this, "classic_pan_zoom"), -14739957);
    }

    /**
     * Base entries go through this overload and pass null as the related key.
     */
    private void addTransition(String title, TransitionOption option, int bgColor) {
        addTransition(title, option, bgColor, null);
    }

    /**
     * Colour values need not be unique: Classic Blend and Mixed Slide Squeeze pass the same one.
     */
    private void addTransition(String title, TransitionOption option, int bgColor, String origTr) {
        TransitionRegistry.setExtraInfo(option, title, bgColor, origTr);
        addItem(option);
    }

    public FullFrameTransitions() {
        super("full_frame", "Full Frame");
    }
}
