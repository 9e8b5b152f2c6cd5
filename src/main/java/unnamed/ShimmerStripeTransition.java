/*
 * Animates only property 7 for each slot's layer, keyed at 0 and following a 1, 0, 0 path. In one
 * parallel Timeline each slot starts 1.111 before the previous one's segments end.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class ShimmerStripeTransition extends BaseTrackEffect {
    public ShimmerStripeTransition(Context context, EffectParams data) {
        super(context, data);
    }

    @Override
    public final float getStepSize() {
        // 1.003 + 1.005, the segments placed before and after the slot's duration.
        return 2.008f;
    }

    @Override
    public final float getStepGap() {
        // Negative, so consecutive slots overlap by 1.111.
        return -1.111f;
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
            // The array is kept so that the same lengths drive the path and the next start time.
            float[] durations = AnimationUtils.floatsOf(1.003f, duration, 1.005f);
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(7, new PropertyPath(durations, AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT)))).withEndAction(AnimationUtils.hideAction()).build());
            // Duration 2 sums to 4.008, so the next slot starts 2.897 later.
            startTime += (AnimationUtils.sumOf(durations) + -1.111f);
        }
        return animationSet;
    }
}
