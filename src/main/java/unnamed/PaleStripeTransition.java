/*
 * Animates only property 7 for each slot's layer, keyed at 0 and following a 1, 0, 0 path. The
 * slots are placed one after another in a parallel Timeline, with a 0.257 pause between them
 * instead of an overlap.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class PaleStripeTransition extends BaseTrackEffect {
    public PaleStripeTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        // 0.951 + 0.753, the segments placed before and after the slot's duration.
        return 1.704f;
    }

    @Override
    public final float getStepGap() {
        // Positive, so a gap of 0.257 separates the end of one slot from the start of the next.
        return 0.257f;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request) {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        Timeline animationSet = Timeline.createParallel();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float duration = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            // The array is kept so that the same segment lengths feed both the path and the next
            // start time.
            float[] durations = AnimationUtils.floatsOf(0.951f, duration, 0.753f);
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(7, new PropertyPath(durations, AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT)))).withEndAction(AnimationUtils.hideAction()).build());
            // Duration 2 sums to 3.704, so the next slot starts at 3.961.
            startTime += (AnimationUtils.sumOf(durations) + 0.257f);
        }
        return animationSet;
    }
}
