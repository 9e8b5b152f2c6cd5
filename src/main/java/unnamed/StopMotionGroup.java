/*
 * Builds the "stop_motion" group of twenty-four entries, registered the first time the group is
 * read. Each entry is labelled, coloured and given an icon prefix through TransitionRegistry,
 * flagged as having no preview, and appended in call order, which fixes its index.
 */
package unnamed;

public final class StopMotionGroup extends TransitionGroup {
    public StopMotionGroup() {
        super("stop_motion", "Stop Motion");
    }

    @Override
    protected final void initItems() {
        // Entries come in four blocks of six. The fade blocks reuse the "sf" and "ff" icon
        // prefixes of the plain blocks, and each fade entry repeats the colour of the plain entry
        // in the same position.
        addItem("Simple 4 FPS", new Sf4FpsSlider(this, "sf4fps"), 0xff281b0b, "sf");
        addItem("Simple 6 FPS", new Sf6FpsSlider(this, "sf6fps"), 0xff2f2519, "sf");
        addItem("Simple 8 FPS", new Sf8FpsSlider(this, "sf8fps"), 0xff1f150d, "sf");
        addItem("Simple 10 FPS", new Sf10FpsSlider(this, "sf10fps"), 0xff271f14, "sf");
        addItem("Simple 12 FPS", new Sf12FpsSlider(this, "sf12fps"), 0xff262013, "sf");
        addItem("Simple 15 FPS", new Sf15FpsSlider(this, "sf15fps"), 0xff281e15, "sf");
        addItem("Full Frame 4 FPS", new Ff4FpsSlider(this, "ff4fps"), 0xff2c2217, "ff");
        addItem("Full Frame 6 FPS", new Ff6FpsSlider(this, "ff6fps"), 0xff2f2015, "ff");
        addItem("Full Frame 8 FPS", new Ff8FpsSlider(this, "ff8fps"), 0xff281b0b, "ff");
        addItem("Full Frame 10 FPS", new Ff10FpsSlider(this, "ff10fps"), 0xff2f2519, "ff");
        addItem("Full Frame 12 FPS", new Ff12FpsSlider(this, "ff12fps"), 0xff1f150d, "ff");
        addItem("Full Frame 15 FPS", new Ff15FpsSlider(this, "ff15fps"), 0xff271f14, "ff");
        addItem("Fade 4 FPS", new Fsf4FpsSlider(this, "fsf4fps"), 0xff281b0b, "sf");
        addItem("Fade 6 FPS", new Fsf6FpsSlider(this, "fsf6fps"), 0xff2f2519, "sf");
        addItem("Fade 8 FPS", new Fsf8FpsSlider(this, "fsf8fps"), 0xff1f150d, "sf");
        addItem("Fade 10 FPS", new Fsf10FpsSlider(this, "fsf10fps"), 0xff271f14, "sf");
        addItem("Fade 12 FPS", new Fsf12FpsSlider(this, "fsf12fps"), 0xff262013, "sf");
        addItem("Fade 15 FPS", new Fsf15FpsSlider(this, "fsf15fps"), 0xff281e15, "sf");
        addItem("Fade Full Frame 4 FPS", new Fff4FpsSlider(this, "fff4fps"), 0xff2c2217, "ff");
        addItem("Fade Full Frame 6 FPS", new Fff6FpsSlider(this, "fff6fps"), 0xff2f2015, "ff");
        addItem("Fade Full Frame 8 FPS", new Fff8FpsSlider(this, "fff8fps"), 0xff281b0b, "ff");
        addItem("Fade Full Frame 10 FPS", new Fff10FpsSlider(this, "fff10fps"), 0xff2f2519, "ff");
        addItem("Fade Full Frame 12 FPS", new Fff12FpsSlider(this, "fff12fps"), 0xff1f150d, "ff");
        addItem("Fade Full Frame 15 FPS", new Fff15FpsSlider(this, "fff15fps"), 0xff271f14, "ff");
    }

    /**
     * Unlike the samples version, this also calls setNoPreview, so every entry here carries the
     * noPreview flag alongside its label, colour and icon prefix.
     */
    private void addItem(String label, TransitionOption item, int bgColor, String iconPrefix) {
        TransitionRegistry.setExtraInfo(item, label, bgColor, iconPrefix);
        TransitionRegistry.setNoPreview(item);
        addItem(item);
    }
}
