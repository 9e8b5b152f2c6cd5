/*
 * Chains each slot's layer through a parallel Timeline. Property 1 crosses offsetY by direction
 * times the request height, and property 7 is keyed at 0 and follows a 1, 0, 0 path over the same
 * segment durations. Each slot's delay is the running sum of the earlier spans minus the 1.101
 * overlap.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

/**
 * Moves slots vertically, top to bottom (bottom to top for a direction of -1), and fades property
 * 7 in and out on the same timing.
 */
public class DoubleRibbonBottomTransition extends BaseTrackEffect {
    /**
     * Scales the travel: the public constructor passes 1, and the protected constructor lets a
     * different value be set.
     */
    private final float direction;

    public DoubleRibbonBottomTransition(Context context, EffectParams params) {
        this(context, params, 1F);
    }

    protected DoubleRibbonBottomTransition(Context context, EffectParams params, float direction) {
        super(context, params);
        this.direction = direction;
    }

    @Override
    public final float getStepSize() {
        // 1.603 + 1.405, the lengths of the segments before and after each slot's duration.
        return 3.008f;
    }

    @Override
    public final float getStepGap() {
        // Overlap between consecutive slots, subtracted when the next start time is computed.
        return -1.101f;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request) {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        // With direction 1 and height 100, from = offsetY - 100 and to = offsetY + 100; direction
        // -1 swaps the two ends.
        float from = style.offsetY - direction * request.size.height;
        float center = style.offsetY;
        float to = style.offsetY + direction * request.size.height;
        Timeline animationSet = Timeline.createParallel();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float duration = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            // The property 7 path uses the same three durations as the motion, so both tracks
            // start and end together.
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(1, from), new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(1, new PropertyPath(AnimationUtils.floatsOf(1.603f, duration, 1.405f), AnimationUtils.valuesOf(center, 0.0f, to), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN))), new PropertyTrack(7, new PropertyPath(AnimationUtils.floatsOf(1.603f, duration, 1.405f), AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT)))).withEndAction(AnimationUtils.hideAction()).build());
            // Duration 2 gives a span of 1.603 + 2 + 1.405 = 5.008, so the next slot starts 3.907
            // later.
            startTime += (duration + 1.603f + 1.405f + -1.101f);
        }
        return animationSet;
    }
}
