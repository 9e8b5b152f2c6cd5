/*
 * Builds a parallel tween-engine timeline with one animation per frame slot, each delayed by a
 * running offset so that consecutive frames overlap by 1.511. Per frame, five tracks share one
 * span. Property 7 runs through three eased segments, and property 0 moves between mirrored
 * positions scaled from the slot width. Property 1 starts at a negative offset scaled from the
 * slot height and has path value 0, while properties 2 and 3 start at 1.545 with path value 1.236.
 * Demo mode replaces every slot duration with 3.0.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public final class DemoWideStripePipeline extends BaseTrackEffect {

    public DemoWideStripePipeline(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        return 3.008f;
    }

    @Override
    public final float getStepGap() {
        return -1.511f;
    }

    @Override
    public final int getTrackCount() {
        return 0x100;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource res) {
        boolean demoMode = config.settings.getBoolean("demoMode");
        float maxFrameSize;
        float maxFrameTall;
        int frameCount;
        int idx;
        float totalDuration;
        AlphaBitmapLayer layer;
        float frameDuration;
        boolean isLast;
        PropertyPath fade;
        PropertyAnimationBuilder builder;
        Timeline animSet = Timeline.createParallel();
        frameCount = slots.length;
        idx = 0;
        totalDuration = 0;
        float xDir = 1.0f;
        for(FrameSlot slot : slots) {
            layer = slot.layer;
            if(demoMode) {
                frameDuration = 0.5f + 2.5f; // 3.0
            } else {
                frameDuration = LayoutUtils.positiveOrDefault(slot.duration);
            }
            // isLast is compared before idx is incremented, so a single slot counts as last; with
            // no slots an empty timeline is returned.
            isLast = (frameCount - 1) == idx;
            idx++;
            maxFrameSize = (float)slot.info.size.width * 1.0f;
            maxFrameTall = (float)slot.info.size.height * 1.0f;

            // Example: a 1000-wide slot gives about 118, which becomes the start and end of
            // property 0, with the sign swapping on every frame.
            maxFrameSize = maxFrameSize * 0.11799997f;

            // the horizontal slide direction alternates from frame to frame
            float startX = -maxFrameSize * xDir;
            float endX = maxFrameSize * xDir;

            xDir = -xDir;

            maxFrameTall = maxFrameTall * 0.11799997f;
            // Example: an 800-tall slot gives 800 × 0.118 ≈ 94.4, halved to 47.2 and negated to
            // -47.2 as the starting value of property 1.
            maxFrameTall = maxFrameTall / 2f * 1 * -1;

            float delay = 1.503f;
            float trailDelay = 1.505f;
            builder = PropertyAnimationBuilder.forTarget(layer);

            builder.withStartAction(AnimationUtils.finishAction());
            // The offset grows by the frame's span minus 1.511, so with demo durations the starts
            // are 0, 4.497 and 8.994.
            builder.withDelay(totalDuration);

            // Properties 2 and 3 start at 1.545 here, while their paths below carry 1.236.
            builder.withKeyValues(
                    new PropertyValue(7, 0),
                    new PropertyValue(0, startX),
                    new PropertyValue(1, maxFrameTall),
                    new PropertyValue(2, 1.545f),
                    new PropertyValue(3, 1.545f)
            );

            fade = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay, frameDuration, trailDelay}),
                    AnimationUtils.valuesOf(1, 0, isLast ? 0 : 1),
                    AnimationUtils.easingsOf(new TweenEquation[] {EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT}));

            PropertyPath position = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(endX),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            // tallPath, wide and stretched each use one linear segment as long as the lead,
            // duration and trail together, the same total that the three segments of fade cover.
            PropertyPath tallPath = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(0),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            PropertyPath wide = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(1.236f),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            PropertyPath stretched = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(1.236f),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            builder.withPaths(new PropertyTrack[] {
                    new PropertyTrack(7, fade),
                    new PropertyTrack(0, position),
                    new PropertyTrack(1, tallPath),
                    new PropertyTrack(2, wide),
                    new PropertyTrack(3, stretched)
            });
            builder.withEndAction(AnimationUtils.hideAction());
            animSet.push(builder.build());
            // consecutive frames overlap by the step gap
            totalDuration += (frameDuration + delay + trailDelay) + -1.511f;
        }

        return animSet;
    }
}
