/*
 * Builds the "samples" group, titled Samples, by registering twenty-seven transition entries the
 * first time the group is read. Each entry gets a display label and background colour through
 * TransitionRegistry and is then appended, so call order fixes each entry's index for get and
 * indexOfKey.
 */
package unnamed;

public final class SampleCatalog extends TransitionGroup {
    public SampleCatalog() {
        super("samples", "Samples");
    }

    @Override
    protected final void initItems() {
        // Keys must stay distinct, since findByKey and indexOfKey stop at the first match and a
        // repeated key would hide the later entry. After this first colour the colours repeat in a
        // cycle of nine, starting again at "Fill Down".
        addItem("Simple", new SimpleSlider(this, "simple"), 0xff0f0a06);
        addItem("Fade In-Out", new FadeInOutSlider(this, "fade_in_out"), 0xff2f2015);
        addItem("Blend", new BlendSlider(this, "blend"), 0xff281b0b);
        addItem("Checkers", new CheckersSlider(this, "checkers_full"), 0xff2f2519);
        addItem("Checkers Pulse", new CheckersPulseSlider(this, "checkers_center"), 0xff1f150d);
        addItem("Checkers Slide", new CheckersSlideSlider(this, "checkers_slide"), 0xff271f14);
        addItem("Checkers Fall", new CheckersFallSlider(this, "checkers_down"), 0xff262013);
        addItem("Checkers Curtain", new CheckersCurtainSlider(this, "checkers_curtain"), 0xff281e15);
        addItem("Circle Pulse", new CirclePulseSlider(this, "circle_pulse"), 0xff2c2217);
        addItem("Fill Right", new FillRightSlider(this, "fill_right"), 0xff1f160b);
        addItem("Fill Down", new FillDownSlider(this, "fill_down"), 0xff2f2015);
        addItem("Scroll Left", new ScrollLeftSlider(this, "scroll_left"), 0xff281b0b);
        addItem("Scroll Right", new ScrollRightSlider(this, "scroll_right"), 0xff2f2519);
        addItem("Scroll Down", new ScrollDownSlider(this, "scroll_down"), 0xff1f150d);
        addItem("Scroll Up", new ScrollUpSlider(this, "scroll_up"), 0xff271f14);
        addItem("Slide Left", new SlideLeftSlider(this, "slide_left"), 0xff262013);
        addItem("Slide Right", new SlideRightSlider(this, "slide_right"), 0xff281e15);
        addItem("Slide Down", new SlideDownSlider(this, "slide_down"), 0xff2c2217);
        addItem("Slide Up", new SlideUpSlider(this, "slide_up"), 0xff1f160b);
        addItem("Slide In Left", new SlideInLeftSlider(this, "slide_zoomin_left"), 0xff2f2015);
        addItem("Slide In Right", new SlideInRightSlider(this, "slide_zoomin_right"), 0xff281b0b);
        addItem("Slide In Down", new SlideInDownSlider(this, "slide_zoomin_down"), 0xff2f2519);
        addItem("Slide In Up", new SlideInUpSlider(this, "slide_zoomin_up"), 0xff1f150d);
        addItem("Zoom In Out", new ZoomInOutSlider(this, "zoom_in_out"), 0xff271f14);
        addItem("Zoom In", new ZoomInSlider(this, "zoom_in"), 0xff262013);
        addItem("Spin Left", new SpinLeftSlider(this, "spin_left"), 0xff281e15);
        addItem("Spin Right", new SpinRightSlider(this, "spin_right"), 0xff2c2217);
    }

    /**
     * Null is passed as icon prefix, so no iconId is stored for samples. Extra info is written
     * before the entry is appended, and the call below resolves to the inherited one-argument
     * addItem because its parameter list differs.
     */
    private void addItem(String label, TransitionOption item, int bgColor) {
        TransitionRegistry.setExtraInfo(item, label, bgColor, null);
        addItem(item);
    }
}
