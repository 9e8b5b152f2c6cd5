/*
 * Base scene step that gives each slot an AlphaBitmapLayer and leaves the motion to subclasses.
 * apply loads the slide images, picks the slot count and per-slot duration, and builds one pivoted
 * layer and FrameSlot per slot. It passes them with a LoadedResource of size and decor item to
 * buildScene, adds the layers as "main" and overlaps the returned timeline. When fitting to the
 * target duration, the subclass's step size and gap are passed to fitItems.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

import android.content.Context;

public abstract class BaseTrackEffect implements SceneStep
{
    protected final Context context;
    protected final EffectParams config;

    public BaseTrackEffect(Context ctx, EffectParams params)
    {
        this.context = ctx;
        this.config = params;
    }

    /**
     * Hook for the layer type; the default is a plain AlphaBitmapLayer.
     */
    protected AlphaBitmapLayer createTrack(String tag, Frame frame, Outcome outcome)
    {
        return new AlphaBitmapLayer(tag, frame, outcome);
    }

    @Override
    public final void apply(AnimationController controller)
    {
        ImageLayerLoader.loadImageLayers(this.context, controller.getScene(), this.config.slides, this.config.slideConfig, this.config.size, getTrackCount(), this.config.outcome);
        FilterChain chain = new FilterChain();
        int slideCount = this.config.slides.size();
        int count;
        float duration;
        // Demo mode uses the larger of the slide count and getMinCount, with a duration of 0.
        if (this.config.settings.getBoolean("demoMode")) {
            if (slideCount < getMinCount()) {
                count = getMinCount();
            } else {
                count = slideCount;
            }
            duration = 0F;
        } else if (this.config.targetDuration > 0F && this.config.slideConfig.getBoolean("ss.fit_music", false)) {
            FitResult result = LayoutUtils.fitItems(this.config.slides.size(), getStepSize(), getStepGap(), this.config.targetDuration);
            count = result.count;
            duration = result.spacing;
        } else {
            duration = SlideStyle.getDuration(this.config.slideConfig);
            count = slideCount;
        }
        // Slots are filled in order, so their array order is the order in which buildScene
        // staggers them.
        FrameSlot[] slots = new FrameSlot[count];
        int index = 0;
        for (int i = 0; i < count; i++) {
            SlideReader slide = this.config.slides.getSlide(index);
            Frame frame = controller.getScene().refOf(ImageLayerLoader.layerIdForIndex(index));
            AlphaBitmapLayer track = createTrack("l".concat(String.valueOf(i)), frame, this.config.outcome);
            track.unlock();
            // Tracks pivot on the frame's center before buildScene applies the style.
            MatrixAttribute.setPivot(track, frame.getInfo().size);
            chain.add(track);
            slots[i] = new FrameSlot(track, frame.getInfo(), slide, duration);
            // In demo mode each frame's bitmap is fetched as its slot is built.
            if (this.config.settings.getBoolean("demoMode")) {
                frame.getBitmap();
            }
            // Reuse the slides from the start when more tracks than slides are needed
            if (++index == slideCount) {
                index = 0;
            }
        }
        Timeline animations = buildScene(slots, new LoadedResource(this.config.size, LayoutUtils.decorFromBundle(this.config.settings).item));
        controller.addLayer("main", 0F, chain);
        controller.overlapAnimation(animations);
        // Records the start and the end of the scene under the keys that SlideTimelineConfigurer
        // looks up.
        if (this.config.markers != null) {
            this.config.markers.insertSorted(-110000, 0F);
            this.config.markers.insertSorted(-110001, controller.getDuration());
        }
    }

    /**
     * Passed to loadImageLayers when the images are loaded.
     */
    protected int getTrackCount()
    {
        return 16;
    }

    /**
     * Gets the slots in playing order and returns the timeline that animates their layers.
     */
    protected abstract Timeline buildScene(FrameSlot[] slots, LoadedResource request);

    /**
     * Passed to fitItems as its second argument.
     */
    protected abstract float getStepSize();

    /**
     * Passed to fitItems as its third argument.
     */
    protected abstract float getStepGap();

    protected int getMinCount()
    {
        return 0;
    }
}
