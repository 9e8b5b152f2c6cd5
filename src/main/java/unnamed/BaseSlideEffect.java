/*
 * Scene step that shows all slides through one AnimatedFrameLayer fed by a FrameSequence, not
 * through one layer per slide. apply loads the images and picks the slide count and per-slide
 * duration from demo mode, a fit to the target duration or the style duration. It then builds the
 * sequence over a SlideBitmapProvider and animates layer property 0 from 0 to 1 over the
 * sequence's length. Subclasses change the result only through the protected hooks.
 */
package unnamed;

import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public class BaseSlideEffect implements SceneStep
{
    private final Context context;
    private final EffectParams config;

    public BaseSlideEffect(Context ctx, EffectParams params)
    {
        this.context = ctx;
        this.config = params;
    }

    /**
     * When this returns false, the fit-to-target branch is skipped and the style duration is used.
     */
    protected boolean supportsFitMusic()
    {
        return true;
    }

    protected RendererSelector createMotion()
    {
        return new SingleRendererSelector(new NoOpRenderer());
    }

    /**
     * Positive durations pass through unchanged; zero or negative ones become 2 seconds.
     */
    protected float resolveDuration(float configured)
    {
        if (configured > 0F) {
            return configured;
        }
        this.config.slides.getSlide(0);
        return 2F;
    }

    protected float getSlideSpacing()
    {
        return 1.2221F;
    }

    /**
     * -1 keeps the demo padding off for any non-negative slide count.
     */
    protected int getMinCount()
    {
        return -1;
    }

    protected int getTrackCount()
    {
        return 16;
    }

    @Override
    public final void apply(AnimationController controller)
    {
        ImageLayerLoader.loadImageLayers(this.context, controller.getScene(), this.config.slides, this.config.slideConfig, this.config.size, getTrackCount(), this.config.outcome);
        int slideCount = this.config.slides.size();
        float duration;
        if (this.config.settings.getBoolean("demoMode")) {
            // Demo mode fetches every slide's bitmap by its layer id before building the sequence.
            ImageCache images = controller.getScene();
            int offset = 0;
            while (offset < slideCount) {
                images.getBitmapByKey(ImageLayerLoader.layerIdForIndex(offset));
                offset++;
            }
            if (slideCount < getMinCount()) {
                ImageCache scene = controller.getScene();
                int minCount = getMinCount();
                // Fill the missing slots with repeats of the existing slides
                if ((minCount >= 0) && ((minCount - slideCount) > 0)) {
                    int offset2 = 0;
                    while (offset2 < (minCount - slideCount)) {
                        // Each missing id is filled with a reference to an existing frame: 3
                        // slides and a minimum of 7 copy slides 0,1,2,0 into ids 3 to 6.
                        scene.addFrameKeyed(scene.refOf(ImageLayerLoader.layerIdForIndex(offset2 % slideCount))
                                , ImageLayerLoader.layerIdForIndex((offset2 + slideCount)));
                        offset2++;
                    }
                }
                // The count becomes the minimum so the provider and sequence also reach the padded
                // ids.
                slideCount = getMinCount();
            }
            duration = SlideStyle.getDuration(this.config.slideConfig);
        } else {
            if ((supportsFitMusic())
                    && (this.config.targetDuration > 0F)
                    && (this.config.slideConfig.getBoolean("ss.fit_music", false))) {
                int fitCount = this.config.slides.size();
                float spacing = getSlideSpacing();
                float target = this.config.targetDuration;
                // A positive spacing is required here; FixedTrackEffect, whose spacing is 0, turns
                // fitting off and never gets this far.
                if (spacing <= 0F) {
                    throw new RuntimeException("<=0");
                }
                float countF = fitCount;
                // Time left after count+1 spacings: target 30, spacing 1.2221 and 10 slides leave
                // 16.5569, at least 1.0, so each slide gets 1.65569.
                float remaining = target - (spacing * countF + spacing);
                float perSlide;
                if (!(remaining >= countF * 0.1F)) {
                    // Drop slides until each one gets at least 0.1 of the target duration
                    int maxCount = (int) (target / (Math.abs(spacing) + 0.1F));
                    if (maxCount <= fitCount) {
                        fitCount = maxCount;
                    }
                    if (fitCount <= 0) {
                        fitCount = 1;
                    }
                    while (true) {
                        float current = fitCount;
                        float left = target - (spacing * current + spacing);
                        if (left < 0F) {
                            if (fitCount > 1) {
                                fitCount--;
                                continue;
                            }
                            // If even a single slide leaves no time, perSlide falls back to 0.1.
                            left = 0.1F;
                        }
                        perSlide = left / current;
                        if (!(perSlide < 0.1F) || fitCount <= 1) {
                            break;
                        }
                        fitCount--;
                    }
                } else {
                    perSlide = remaining / countF;
                }
                FitResult result = new FitResult(fitCount, perSlide);
                slideCount = result.count;
                duration = result.spacing;
            } else {
                duration = SlideStyle.getDuration(this.config.slideConfig);
            }
        }
        FilterChain chain = new FilterChain();
        controller.addLayer("main", 0F, chain);
        // Subclasses can replace the computed duration here; this class only turns zero or
        // negative durations into 2.
        float duration2 = resolveDuration(duration);
        float spacing = getSlideSpacing();
        AnimatedFrameLayer layer = new AnimatedFrameLayer("main", new FrameSequence(duration2, spacing, slideCount, new SlideBitmapProvider(controller.getScene(), slideCount),
                this.config.size, this.config.outcome), createMotion());
        layer.unlock();
        chain.add(layer);
        // Property 0 runs linearly from 0 to 1 over scale times frameCount plus length, and the
        // layer is hidden at the end.
        controller.overlapAnimation(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction())
                .withKeyValues(new PropertyValue[]{new PropertyValue(0, 0F)})
                .withPaths(new PropertyTrack[]{
                        new PropertyTrack(0,
                                new PropertyPath(AnimationUtils.floatsOf(new float[]{layer.scale * layer.source.frameCount + layer.length}),
                                        AnimationUtils.valuesOf(1F),
                                        AnimationUtils.easingsOf(new TweenEquation[]{Linear.INOUT})))
                }).withEndAction(AnimationUtils.hideAction())
                .build());
        // Marks the start and the end of the scene with the keys that SlideTimelineConfigurer
        // looks up.
        if (this.config.markers != null) {
            this.config.markers.insertSorted(-110000, 0F);
            this.config.markers.insertSorted(-110001, controller.getDuration());
        }
    }
}
