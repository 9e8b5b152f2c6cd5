package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

/**
 * Each slot scales up from zero to the style scale, holds for its speed, then grows to 1.9 while
 * fading out. Subclasses may set another exit scale.
 */
public class WaveLayerEffect extends BaseTrackEffect
{
    /**
     * The scale both axes reach on exit; the public constructor sets it to 1.9.
     */
    private final float exitScale;

    public WaveLayerEffect(Context ctx, EffectParams params)
    {
        this(ctx, params, 1.9F);
    }

    protected WaveLayerEffect(Context ctx, EffectParams params, float exitScale)
    {
        super(ctx, params);
        this.exitScale = exitScale;
    }

    /**
     * Passed to fitItems as the step size when fitting to the target duration.
     */
    @Override
    public final float getStepSize()
    {
        return 3.3F;
    }

    /**
     * A negative gap, which matches the 1.5 s overlap between slots in buildScene.
     */
    @Override
    public final float getStepGap()
    {
        return -1.5F;
    }

    @Override
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request)
    {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        Timeline animations = Timeline.createParallel();
        float time = 0F;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float speed = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            // The timing is 2.1 s in, a hold lasting the slot's speed, then 1.2 s out.
            float[] times = AnimationUtils.floatsOf(new float[] { 2.1F, speed, 1.2F });
            // Each layer starts at scale 0 on properties 2 and 3 with property 7 at 0, and is
            // hidden when its animation ends.
            animations.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(time)
                    .withKeyValues(new PropertyValue(2, 0F), new PropertyValue(3, 0F), new PropertyValue(7, 0F))
                    .withPaths(
                            new PropertyTrack(2, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleX, 0F, exitScale }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN_OUT }))),
                            new PropertyTrack(3, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleY, 0F, exitScale }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN_OUT }))),
                            new PropertyTrack(7, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 1F, 0F, 0F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT }))))
                    .withEndAction(AnimationUtils.hideAction()).build());
            // Each slot starts speed + 1.8 seconds after the previous one, so it overlaps the
            // previous exit by 1.5 s: with a speed of 2, slots start at 0, 3.8 and 7.6 and each
            // lasts 5.3 s.
            time += speed + 2.1F + 1.2F + -1.5F;
        }
        return animations;
    }
}
