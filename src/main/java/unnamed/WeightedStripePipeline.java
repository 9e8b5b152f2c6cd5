/*
 * Builds a parallel tween-engine timeline in which frame slots play one after another. Each
 * frame's animation is delayed by the summed durations of the frames before it. It drives property
 * 7 through a single segment with value 0 and no easing, then runs the hide end action.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public final class WeightedStripePipeline extends BaseTrackEffect {

    public WeightedStripePipeline(Context context, EffectParams params) {
        super(context, params);
    }

    /**
     * Step size and gap are 0, and buildScene adds no lead, trail or overlap between frames.
     */
    @Override
    public final float getStepSize() {
        return 0;
    }

    @Override
    public final float getStepGap() {
        return 0;
    }

    @Override
    public final int getTrackCount() {
        return 0x100;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource resource) {
        int frameCount;
        float timeOffset;
        AlphaBitmapLayer layer;
        float frameDuration;
        PropertyAnimationBuilder builder;
        Timeline animSet = Timeline.createParallel();
        frameCount = slots.length;
        timeOffset = 0;

        for(int idx = 0; idx < frameCount; idx++) {
            layer = slots[idx].layer;
            // There is no demoMode check here, so every frame uses its own slot duration passed
            // through positiveOrDefault.
            frameDuration = LayoutUtils.positiveOrDefault(slots[idx].duration);
            builder = PropertyAnimationBuilder.forTarget(layer);
            builder.withStartAction(AnimationUtils.finishAction());
            // Passing timeOffset to withDelay is what staggers the frames. For durations 2, 3,
            // 4, the starts are 0, 2, 5.
            builder.withDelay(timeOffset);
            // The single-entry arrays give one segment lasting the whole frame duration.
            builder.withPaths(new PropertyTrack[] { new PropertyTrack(7,
                    new PropertyPath(
                            AnimationUtils.floatsOf(new float[] {frameDuration}),
                            AnimationUtils.valuesOf(0.0f),
                            AnimationUtils.easingsOf(new TweenEquation[] {AnimationUtils.noEasing})))});

            builder.withEndAction(AnimationUtils.hideAction());
            animSet.push(builder.build());
            // each frame starts where the previous one ended
            timeOffset += frameDuration;
        }

        return animSet;
    }
}
