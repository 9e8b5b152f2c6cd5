/*
 * Clip effect built on DimmedPaintEffect clips, staggered inside one parallel timeline. Each clip
 * starts with property 4 at 90, property 2 at 400 and its dim value at 0.33. Over 1 second these
 * ease to 0, the style depth and 0. The clip then holds for its speed, and over another second
 * moves to -90, 400 and 0.33 before it is hidden.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

public final class RotateInClipEffect extends BaseClipEffect
{
    public RotateInClipEffect(Context ctx, EffectParams params)
    {
        super(ctx, params);
    }

    @Override
    public final TransformedBitmapLayer createClip(String tag, Frame frame, Outcome outcome)
    {
        return new DimmedPaintEffect(tag, frame, outcome);
    }

    @Override
    public final Timeline buildScene(TransitionParams[] slides, LoadedResource request)
    {
        Timeline animations = Timeline.createParallel();
        ScaleFactors style = StyleResolver.styleOf(request.label);
        float time = 0F;
        for (TransitionParams slide : slides) {
            // The cast holds because createClip here always returns a DimmedPaintEffect.
            DimmedPaintEffect clip = (DimmedPaintEffect) slide.frame;
            float speed = LayoutUtils.positiveOrDefault(slide.speed);
            // Sets the style's transform before the animation starts, so the eased values start
            // from that state.
            AbstractTransform3D.applyTransformState(clip, style);
            // The timing is 1 second in, the clip's speed held, then 1 second out.
            float[] times = AnimationUtils.floatsOf(new float[] { 1F, speed, 1F });
            animations.push(PropertyAnimationBuilder.forTarget(clip).withDelay(time).withStartAction(AnimationUtils.finishAction())
                    .withKeyValues(new PropertyValue(4, 90F), new PropertyValue(2, 400F), new PropertyValue(DimmedPaintEffect.ALPHA_INDEX, 0.33F))
                    .withPaths(
                            new PropertyTrack(4, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 0F, 0F, -90F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))),
                            new PropertyTrack(2, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { AbstractTransform3D.computeDepth(style), 0F, 400F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN_OUT }))),
                            new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 0F, 0F, 0.33F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))))
                    .withEndAction(AnimationUtils.hideAction()).build());
            // Each clip starts speed + 1.95 seconds after the previous one, so they overlap by
            // 0.05 seconds: with a speed of 3 the clips start at 0, 4.95 and 9.9.
            time += speed + 1F + 1F + -0.05F;
        }
        return animations;
    }
}
