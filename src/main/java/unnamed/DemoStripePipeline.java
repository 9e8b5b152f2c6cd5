/*
 * Builds a parallel tween-engine timeline with one animation per frame slot, each delayed by a
 * running offset so that consecutive frames overlap by 1.511. Per frame, property 7 runs through
 * three eased segments while property 0 moves linearly between two mirrored positions. Those
 * positions are set by about 11.8% of the slot width, and their sign alternates from frame to
 * frame. Demo mode replaces every slot duration with 3.0.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public final class DemoStripePipeline extends BaseTrackEffect {

    public DemoStripePipeline(Context context, EffectParams params) {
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
        int frameCount;
        int idx;
        float totalDuration;
        AlphaBitmapLayer layer;
        float frameDuration;
        boolean isLast;
        PropertyPath fade;
        PropertyPath position;
        PropertyAnimationBuilder builder;
        Timeline animSet = Timeline.createParallel();
        frameCount = slots.length;
        idx = 0;
        totalDuration = 0;
        float xDir = 1.0f;
        float delay;
        for(FrameSlot frame : slots) {
            layer = frame.layer;
            if(demoMode) {
                frameDuration = 0.5f + 2.5f; // 3.0
            } else {
                frameDuration = LayoutUtils.positiveOrDefault(frame.duration);
            }
            // Post-increment makes the comparison use the index before counting, so a single slot
            // is treated as last.
            isLast = (frameCount - 1) == idx++;
            // Example: a 1000-wide slot gives about 118, so the first frame runs property 0 from
            // about -118 to 118 and the second from 118 to -118.
            maxFrameSize = (float)frame.info.size.width * 1.0f * 0.11799997f;

            // the horizontal slide direction alternates from frame to frame
            float startX = -maxFrameSize * xDir;
            float endX = maxFrameSize * xDir;

            // The flip happens after both ends are computed, so frames at even positions start on
            // the negative side.
            xDir = -xDir;

            delay = 1.503f;
            float trailDelay = 1.505f;
            builder = PropertyAnimationBuilder.forTarget(layer);

            builder.withStartAction(AnimationUtils.finishAction());
            // The offset advances by the frame's span minus 1.511; with demo durations that is
            // 6.008 - 1.511 = 4.497 per frame.
            builder.withDelay(totalDuration);

            // Properties 1, 2 and 3 only get starting values here and get no path below.
            builder.withKeyValues(
                    new PropertyValue(7, 0.0f),
                    new PropertyValue(0, startX),
                    new PropertyValue(1, 0.0f),
                    new PropertyValue(2, 1.236f),
                    new PropertyValue(3, 1.236f)
            );

            // The three durations, values and easings pair up by position; only the last frame's
            // third value is 0.
            fade = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay, frameDuration, trailDelay}),
                    AnimationUtils.valuesOf(1f, 0, isLast ? 0 : 1),
                    AnimationUtils.easingsOf(new TweenEquation[] {EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT}));

            position = new PropertyPath(
                    AnimationUtils.floatsOf(new float[] {delay + frameDuration + trailDelay}),
                    AnimationUtils.valuesOf(endX),
                    AnimationUtils.easingsOf(new TweenEquation[] {Linear.INOUT}));

            builder.withPaths(new PropertyTrack[] { new PropertyTrack(7, fade), new PropertyTrack(0, position) });
            builder.withEndAction(AnimationUtils.hideAction());
            animSet.push(builder.build());
            // consecutive frames overlap by the step gap
            totalDuration += (frameDuration + delay + trailDelay) + -1.511f;
        }

        return animSet;
    }
}
