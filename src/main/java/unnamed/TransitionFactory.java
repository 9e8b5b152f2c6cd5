/*
 * Base for the slider entries: createPreview is final, so every subclass gets a SizedSceneLayer
 * over a SlideTimelineConfigurer and supplies only createSlider.
 */
package unnamed;

public abstract class TransitionFactory extends TransitionOption {
    public TransitionFactory(String key) {
        super(key);
    }

    @Override
    public final FrameRenderer createPreview(CanvasRendererParams params) {
        return new SizedSceneLayer(params, new SlideTimelineConfigurer(params));
    }
}
