/*
 * Gives each slot's layer a single property 7 path to 0 over the slot's duration, with noEasing.
 * Slots play strictly back to back, each delayed by the sum of the earlier durations.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

import android.content.Context;

public final class PlainFadeTransition extends BaseTrackEffect {
    public PlainFadeTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getStepSize() {
        // Zero step size and zero gap: no segments surround the duration, and slots neither
        // overlap nor pause.
        return 0.0f;
    }

    @Override
    public final float getStepGap() {
        return 0.0f;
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
            // No key values are set, so property 7 starts from whatever value the layer already
            // holds.
            animationSet.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(startTime).withPaths(new PropertyTrack(7, new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(AnimationUtils.noEasing)))).withEndAction(AnimationUtils.hideAction()).build());
            // Durations 2 and 3 put the slots at 0 and 2, and a third slot at 5.
            startTime += duration;
        }
        return animationSet;
    }
}
