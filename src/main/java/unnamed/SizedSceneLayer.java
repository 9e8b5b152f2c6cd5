package unnamed;

/**
 * Resources base with concrete output size.
 */
public final class SizedSceneLayer extends AudioRenderAdapter {

    /**
     * Only the timeline and buffer length from the params are passed on.
     */
    public SizedSceneLayer(CanvasRendererParams params, TimelineConfigurer timeline) {
        super(new RenderConfig(params.timeline, params.bufferSeconds), timeline);
    }
}
