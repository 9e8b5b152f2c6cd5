package unnamed;

import android.content.Context;

/**
 * Fades slots in and out on property 7, with a positive gap leaving a pause between them.
 */
public final class PaleStripeTransition extends BaseTrackEffect {
    public PaleStripeTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        return 1.704f;
    }

    @Override
    public final float getStepGap() {
        return 0.257f;
    }

    @Override
    public final AnimationSet buildScene(FrameSlot[] slots, RenderRequest request) {
        ScaleFactors style = StyleResolver.styleOf(request.source);
        AnimationSet animationSet = AnimationSet.create();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.frame;
            float duration = LayoutUtils.positiveOrDefault(slot.speed);
            MatrixAttribute.setMatrixValues(layer, style);
            float[] durations = AnimationUtils.floatsOf(0.951f, duration, 0.753f);
            animationSet.add(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(7, 0.0f)).withPaths(new PropertyTrack(7, new PropertyPath(durations, AnimationUtils.valuesOf(1.0f, 0.0f, 0.0f), AnimationUtils.easingsOf(LinearInterpolator2.INSTANCE, AnimationUtils.noEasing, LinearInterpolator2.INSTANCE)))).withEndAction(AnimationUtils.hideAction()).build());
            // Each step advances by 0.951 + duration + 0.753 + 0.257. Example: duration 2 moves
            // the start by 3.961.
            startTime += (AnimationUtils.sumOf(durations) + 0.257f);
        }
        return animationSet;
    }
}
