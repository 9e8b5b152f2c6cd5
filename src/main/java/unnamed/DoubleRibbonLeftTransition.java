/*
 * Chains each slot's layer through a parallel Timeline. Property 0 crosses offsetX by direction
 * times the request width while property 7 is keyed at 0 and follows a 1, 0, 0 path. Delays
 * stagger the slots so that each overlaps its predecessor by 1.401.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

/**
 * Moves slots right to left (left to right for a direction of 1) and fades property 7 in step,
 * overlapping slots by 1.401.
 */
public class DoubleRibbonLeftTransition extends BaseTrackEffect {
    /**
     * Scales the travel: the public constructor passes -1, and the protected constructor lets a
     * different value be set.
     */
    private final float direction;

    public DoubleRibbonLeftTransition(Context context, EffectParams params) {
        this(context, params, -1F);
    }

    protected DoubleRibbonLeftTransition(Context context, EffectParams params, float direction) {
        super(context, params);
        this.direction = direction;
    }

    @Override
    public final float getStepSize() {
        // 1.803 + 1.405, the segment lengths placed before and after each slot's duration.
        return 3.208f;
    }

    @Override
    public final float getStepGap() {
        // Overlap between slots, added as -1.401 to startTime after each slot.
        return -1.401f;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request) {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        // With the default -1 and width 100, from = offsetX + 100 and to = offsetX - 100.
        float from = style.offsetX - direction * request.size.width;
        float center = style.offsetX;
        float to = style.offsetX + direction * request.size.width;
        Timeline animationSet = Timeline.createParallel();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float duration = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(0, from), new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(0, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.405f), AnimationUtils.valuesOf(center, 0.0f, to), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN))), new PropertyTrack(7, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.405f), AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT)))).withEndAction(AnimationUtils.hideAction()).build());
            // Duration 2 spans 1.803 + 2 + 1.405 = 5.208, so the next slot starts 3.807 later.
            startTime += (duration + 1.803f + 1.405f + -1.401f);
        }
        return animationSet;
    }
}
