/*
 * Base scene step that gives each slide its own TransformedBitmapLayer and leaves the motion to
 * subclasses. apply loads the slide images into the scene, picks the clip count and per-clip
 * duration, and builds one pivoted clip and one TransitionParams per slot. It passes them to
 * buildScene, adds the clips as the "main" layer and overlaps the returned timeline. When markers
 * exist, it then records the scene's start and end.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

import android.content.Context;

public abstract class BaseClipEffect implements SceneStep
{
    protected final Context context;
    protected final EffectParams config;

    public BaseClipEffect(Context ctx, EffectParams params)
    {
        this.context = ctx;
        this.config = params;
    }

    /**
     * Used only in demo mode, to pad the clip count; 0 means no padding.
     */
    protected int getMinCount()
    {
        return 0;
    }

    protected TransformedBitmapLayer createClip(String id, Frame frame, Outcome config)
    {
        return new TransformedBitmapLayer(id, frame, config);
    }

    protected abstract Timeline buildScene(TransitionParams[] slides, LoadedResource request);

    @Override
    public final void apply(AnimationController controller)
    {
        ImageLayerLoader.loadImageLayers(this.context, controller.getScene(), this.config.slides, this.config.slideConfig, this.config.size, 16, this.config.outcome);
        FilterChain chain = new FilterChain();
        TransitionParams[] transitions;
        int slideCount = this.config.slides.size();
        int count;
        float duration;
        // Demo mode uses the slide count, raised to getMinCount when that is larger, with a
        // duration of 0.
        if (this.config.settings.getBoolean("demoMode")) {
            count = slideCount;
            if (slideCount < getMinCount()) {
                count = getMinCount();
            }
            duration = 0F;
        } else if (this.config.targetDuration <= 0F || (!this.config.slideConfig.getBoolean("ss.fit_music", false))) {
            duration = SlideStyle.getDuration(this.config.slideConfig);
            count = slideCount;
        } else {
            // Otherwise fitItems picks the count and per-clip duration from the slide count, a
            // step of 2, a gap of -0.05 and the target duration.
            FitResult result = LayoutUtils.fitItems(this.config.slides.size(), 2F, -0.05F, this.config.targetDuration);
            count = result.count;
            duration = result.spacing;
        }
        transitions = new TransitionParams[count];
        int index = 0;
        int i = 0;
        // index wraps over the slides while i counts clips: 3 slides and count 5 give slides
        // 0,1,2,0,1 with clip ids l0 to l4.
        while (i < count) {
            SlideReader slide = this.config.slides.getSlide(index);
            Frame frame = controller.getScene().refOf(ImageLayerLoader.layerIdForIndex(index));
            TransformedBitmapLayer clip = createClip(new StringBuilder("l").append(i).toString(), frame, this.config.outcome);
            clip.unlock();
            AbstractTransform3D.applyPivot(clip, frame.getInfo().size);
            chain.add(clip);
            transitions[i] = new TransitionParams(clip, slide, duration);
            if (this.config.settings.getBoolean("demoMode")) {
                // In demo mode each frame's bitmap is fetched as its clip is built.
                frame.getBitmap();
            }
            i++;
            index++;
            if (index == slideCount) {
                index = 0;
            }
        }
        Timeline animations = buildScene(transitions, new LoadedResource(this.config.size, LayoutUtils.decorFromBundle(this.config.settings).item));
        controller.addLayer("main", 0F, chain);
        controller.overlapAnimation(animations);
        if (this.config.markers != null) {
            // SlideTimelineConfigurer reads these two keys to get the range its music must cover.
            this.config.markers.insertSorted(-110000, 0F);
            this.config.markers.insertSorted(-110001, controller.getDuration());
        }
    }
}
