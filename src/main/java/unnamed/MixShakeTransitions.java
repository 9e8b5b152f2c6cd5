/*
 * Registers the Mix & Shake group's 22 transition factories in a fixed order, each with a display
 * title and a background colour value. Every numbered variant passes, as its fourth argument, the
 * key of its base entry, which is registered earlier in this method. Mixed Spin has no variant.
 * The extra info is recorded in TransitionRegistry before each option is added to the group.
 */
package unnamed;

/**
 * Mix & Shake transition group.
 */
public final class MixShakeTransitions extends TransitionGroup {
    @Override
    protected final void initItems() {
        // Colour values are reused here: Mixed Checkers, Mixed Turn In #2 and Mixed Scroll all
        // pass -14213356.
        addTransition("Mixed Checkers",   new MixShakeMixedCheckersTransition(this, "mixed_checkers"), -14213356);
        addTransition("Mixed Checkers #2",new MixShakeMixedCheckers2Transition(this, "mixed_checkers_2"), -14278637, "mixed_checkers");
        addTransition("Mixed Slide In",   new MixShakeMixedSlideInTransition(this, "mixed_slide_in"), -14148075);
        addTransition("Mixed Slide In #2",new MixShakeMixedSlideIn2Transition(this, "mixed_slide_in_2"), -13884905, "mixed_slide_in");
        addTransition("Mixed Fill",       new MixShakeMixedFillTransition(this, "mixed_fill"), -14739957);
        addTransition("Mixed Fill #2",    new MixShakeMixedFill2Transition(this, "mixed_fill_2"), -13688811, "mixed_fill");
        addTransition("Mixed Turn",       new MixShakeMixedTurnTransition(this, "mixed_turn"), -14148853);
        addTransition("Mixed Turn #2",    new MixShakeMixedTurn2Transition(this, "mixed_turn_2"), -13687527, "mixed_turn");
        addTransition("Mixed Turn In",    new MixShakeMixedTurnInTransition(this, "mixed_turn_in"), -14740211);
        addTransition("Mixed Turn In #2", new MixShakeMixedTurnIn2Transition(this, "mixed_turn_in_2"), -14213356, "mixed_turn_in");
        addTransition("Mixed Roll",       new MixShakeMixedRollTransition(this, "mixed_roll"), -14278637);
        addTransition("Mixed Roll #2",    new MixShakeMixedRoll2Transition(this, "mixed_roll_2"), -14148075, "mixed_roll");
        addTransition("Mixed Slide Zoom", new MixShakeMixedSlideZoomTransition(this, "mixed_slide_zoom"), -13884905);
        addTransition("Mixed Slide Zoom #2", new MixShakeMixedSlideZoom2Transition(this, "mixed_slide_zoom_2"), -14739957, "mixed_slide_zoom");
        addTransition("Mixed Spin & Slide", new MixShakeMixedSpinSlideTransition(this, "mixed_spin_slide"), -13688811);
        // Spin & Slide has two variants, #2 and #3, and both name mixed_spin_slide rather than one
        // another.
        addTransition("Mixed Spin & Slide #2", new MixShakeMixedSpinSlide2Transition(this, "mixed_spin_slide_2"), -14148853, "mixed_spin_slide");
        addTransition("Mixed Spin & Slide #3", new MixShakeMixedSpinSlide3Transition(this, "mixed_spin_slide_3"), -13687527, "mixed_spin_slide");
        addTransition("Mixed Spin",       new MixShakeMixedSpinTransition(this, "mixed_spin"), -14740211);
        addTransition("Mixed Scroll",     new MixShakeMixedScrollTransition(this, "mixed_scroll"), -14213356);
        addTransition("Mixed Scroll #2",  new MixShakeMixedScroll2Transition(this, "mixed_scroll_2"), -14278637, "mixed_scroll");
        addTransition("Mixed Pie",        new MixShakeMixedPieTransition(this, "mixed_pie"), -14148075);
        addTransition("Mixed Pie #2",     new MixShakeMixedPie2Transition(this, "mixed_pie_2"), -13884905, "mixed_pie");
    }

    /**
     * Used for base entries; it forwards null as the related key.
     */
    private void addTransition(String title, TransitionOption option, int bgColor) {
        addTransition(title, option, bgColor, null);
    }

    private void addTransition(String title, TransitionOption option, int bgColor, String origTr) {
        TransitionRegistry.setExtraInfo(option, title, bgColor, origTr);
        addItem(option);
    }

    /**
     * Passes the group's own key and label to TransitionGroup; in this class the entries are added
     * only in initItems.
     */
    public MixShakeTransitions() {
        super("mix_shake", "Mix & Shake");
    }
}
