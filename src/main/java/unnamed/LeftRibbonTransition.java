/*
 * Builds one parallel Timeline in which each slot's layer moves property 0 from style.offsetX plus
 * the request width, to offsetX, and on to offsetX minus the width. Delays overlap each slot with
 * the previous one by 1.801.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class LeftRibbonTransition extends BaseTrackEffect {
    public LeftRibbonTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        // Equals 1.803 + 1.805, the two moving segments around each slot's duration.
        return 3.6079998f;
    }

    @Override
    public final float getStepGap() {
        // Negative, so the next slot starts 1.801 before the current one's last segment ends.
        return -1.801f;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request) {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        float from = style.offsetX + request.size.width;
        float center = style.offsetX;
        // With width 100: from = offsetX + 100 and to = offsetX - 100.
        float to = style.offsetX - request.size.width;
        Timeline animationSet = Timeline.createParallel();
        float startTime = 0.0f;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float duration = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withKeyValues(new PropertyValue(0, from)).withPaths(new PropertyTrack(0, new PropertyPath(AnimationUtils.floatsOf(1.803f, duration, 1.805f), AnimationUtils.valuesOf(center, 0.0f, to), AnimationUtils.easingsOf(Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT)))).withEndAction(AnimationUtils.hideAction()).build());
            // With duration 2 the slot spans 5.608, and the next one starts 3.807 after it.
            startTime += (duration + 1.803f + 1.805f + -1.801f);
        }
        return animationSet;
    }
}
