/*
 * Builds a parallel tween-engine timeline with one animation per frame slot. Each animation is
 * delayed by a running offset, so neighbouring frames overlap. Every frame drives property 7
 * through a three-segment path and properties 2 and 3 through one linear segment over the same
 * span, then runs the hide end action. When the demoMode setting is on, each slot's own duration
 * is ignored and 3.0 is used.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public final class DemoCompactStripePipeline extends BaseTrackEffect {

    public DemoCompactStripePipeline(Context context, EffectParams params) {
        super(context, params);
    }

    /**
     * 3.008 equals the 1.503 lead plus the 1.505 trail that buildScene puts around each frame, and
     * -1.511 matches the literal added to the offset there. These getters and those literals are
     * separate constants, so change them together.
     */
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
        int frameCount;
        int idx;
        float totalDuration;
        AlphaBitmapLayer layer;
        float frameDuration;
        boolean isLast;
        PropertyPath fade;
        PropertyPath stretched;
        PropertyPath stretchedY;
        PropertyAnimationBuilder builder;
        Timeline animSet = Timeline.createParallel();
        frameCount = slots.length;
        idx = 0;
        totalDuration = 0;
        for(FrameSlot frame : slots) {
            layer = frame.layer;
            if(demoMode) {
                frameDuration = 0.5f + 2.5f; // 3.0
            } else {
                frameDuration = LayoutUtils.positiveOrDefault(frame.duration);
            }
            // The post-increment compares before counting, so with one slot that slot is last.
            // With no slots the loop never runs and an empty timeline is returned.
            isLast = (frameCount - 1) == idx++;

            float delay = 1.503f;
            float trailDelay = 1.505f;
            builder = PropertyAnimationBuilder.forTarget(layer);

            builder.withStartAction(AnimationUtils.finishAction());
            // With demo durations of 3.0, each frame spans 1.503 + 3.0 + 1.505 = 6.008 and the
            // offset grows by 6.008 - 1.511 = 4.497, so the starts are 0, 4.497 and 8.994.
            builder.withDelay(totalDuration);
            builder.withKeyValues(
                    new PropertyValue(7, 0),

                    new PropertyValue(2, 1.236f),
                    new PropertyValue(3, 1.236f)
            );

            // Durations, values and easings pair up by position; only the last frame has 0 instead
            // of 1 as its third value.
            fade = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay, frameDuration, trailDelay}),
                    AnimationUtils.valuesOf(1, 0, isLast ? 0 : 1),
                    AnimationUtils.easingsOf(new TweenEquation[] {EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT}));

            stretched = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(1),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            stretchedY = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(1),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            builder.withPaths(new PropertyTrack[] {
                    new PropertyTrack(7, fade),
                    new PropertyTrack(2, stretched),
                    new PropertyTrack(3, stretchedY),
            });
            builder.withEndAction(AnimationUtils.hideAction());
            animSet.push(builder.build());
            // consecutive frames overlap by the step gap
            totalDuration += (frameDuration + delay + trailDelay) + -1.511f;
        }

        return animSet;
    }
}
