package unnamed;

import android.content.Context;

/**
 * Moves slots right to left and fades property 7 in step, overlapping slots by 1.401.
 */
public final class DoubleRibbonLeftTransition extends BaseTrackEffect {
    public DoubleRibbonLeftTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        return 3.208f;
    }

    @Override
    public final float getStepGap() {
        return -1.401f;
    }

    @Override
    public final AnimationSet buildScene(FrameSlot[] slots, RenderRequest request) {
        ScaleFactors style = StyleResolver.styleOf(request.source);
        float from = style.baseX + request.gaps.horizontal;
        float center = style.baseX;
        float to = style.baseX - request.gaps.horizontal;
        AnimationSet animationSet = AnimationSet.create();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.frame;
            float duration = LayoutUtils.positiveOrDefault(slot.speed);
            MatrixAttribute.setMatrixValues(layer, style);
            // Position and alpha use identical segment lengths 1.803, duration and 1.405, so the
            // two stay aligned.
            animationSet.add(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(0, from), new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(0, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.405f), AnimationUtils.valuesOf(center, 0.0f, to), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN))), new PropertyTrack(7, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.405f), AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(LinearInterpolator2.INSTANCE, AnimationUtils.noEasing, LinearInterpolator2.INSTANCE)))).withEndAction(AnimationUtils.hideAction()).build());
            // Example: duration 2 moves the start by 2 + 1.803 + 1.405 - 1.401 = 3.807.
            startTime += (duration + 1.803f + 1.405f + -1.401f);
        }
        return animationSet;
    }
}
