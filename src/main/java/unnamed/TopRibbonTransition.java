package unnamed;

import android.content.Context;

/**
 * Slides each slot vertically from above, through the centre, to below, and overlaps slots by
 * 1.801.
 */
public final class TopRibbonTransition extends BaseTrackEffect {
    public TopRibbonTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        return 3.6079998f;
    }

    @Override
    public final float getStepGap() {
        return -1.801f;
    }

    @Override
    public final AnimationSet buildScene(FrameSlot[] slots, RenderRequest request) {
        ScaleFactors style = StyleResolver.styleOf(request.source);
        // The offset is one vertical gap on each side of the base Y.
        float from = style.baseY - request.gaps.vertical;
        float center = style.baseY;
        float to = style.baseY + request.gaps.vertical;
        AnimationSet animationSet = AnimationSet.create();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.frame;
            float duration = LayoutUtils.positiveOrDefault(slot.speed);
            MatrixAttribute.setMatrixValues(layer, style);
            animationSet.add(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(1, from)).withPaths(new PropertyTrack(1, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.805f), AnimationUtils.valuesOf(center, 0.0f, to), AnimationUtils.easingsOf(LinearInterpolator2.INSTANCE, AnimationUtils.noEasing, LinearInterpolator2.INSTANCE)))).withEndAction(AnimationUtils.hideAction()).build());
            // Example: duration 2 moves the start by 2 + 1.803 + 1.805 - 1.801 = 3.807.
            startTime += (duration + 1.803f + 1.805f + -1.801f);
        }
        return animationSet;
    }
}
