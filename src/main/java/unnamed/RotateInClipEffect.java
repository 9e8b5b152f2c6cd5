package unnamed;

import android.content.Context;

/**
 * Each clip turns in from 90 degrees at depth 400 while its dim clears, holds, then turns on to
 * -90 degrees and dims again.
 */
public final class RotateInClipEffect extends BaseClipEffect
{
    public RotateInClipEffect(Context ctx, EffectParams params)
    {
        super(ctx, params);
    }

    @Override
    public final TransformedBitmapLayer createClip(String tag, Frame frame, Outcome outcome)
    {
        // buildScene casts every clip to DimmedPaintEffect, so this override must keep returning
        // that type.
        return new DimmedPaintEffect(tag, frame, outcome);
    }

    @Override
    public final AnimationSet buildScene(TransitionParams[] slides, RenderRequest request)
    {
        AnimationSet animations = AnimationSet.create();
        ScaleFactors style = StyleResolver.styleOf(request.item);
        float time = 0F;
        for (TransitionParams slide : slides) {
            DimmedPaintEffect clip = (DimmedPaintEffect) slide.frame;
            float speed = LayoutUtils.positiveOrDefault(slide.speed);
            AbstractTransform3D.applyTransformState(clip, style);
            float[] times = AnimationUtils.floatsOf(new float[] { 1F, speed, 1F });
            animations.add(PropertyAnimations.builder(clip).scheduledAt(time).finalAction(AnimationUtils.finishAction())
                    .distributedAnimations(new PropertyValue(4, 90F), new PropertyValue(2, 400F), new PropertyValue(DimmedPaintEffect.DIM_PROPERTY, 0.33F))
                    .timedAnimations(
                            new MatrixPropertyAnimation(4, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 0F, 0F, -90F }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))),
                            new MatrixPropertyAnimation(2, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { AbstractTransform3D.computeDepth(style), 0F, 400F }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN_OUT }))),
                            new MatrixPropertyAnimation(DimmedPaintEffect.DIM_PROPERTY, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 0F, 0F, 0.33F }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))))
                    .endAction(AnimationUtils.hideAction()).build());
            // Matches the step of 2 and gap of -0.05 that BaseClipEffect passes to fitItems; with
            // speed 2, the next start is 3.95 later.
            time += speed + 1F + 1F + -0.05F;
        }
        return animations;
    }
}
