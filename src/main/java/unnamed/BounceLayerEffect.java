package unnamed;

import android.content.Context;

/**
 * Each slot rises from one screen height below, grows from 0.05 to the style scale, holds, then
 * leaves upward while shrinking and fading.
 */
public final class BounceLayerEffect extends BaseTrackEffect
{
    public BounceLayerEffect(Context ctx, EffectParams params)
    {
        super(ctx, params);
    }

    @Override
    public final float getStepSize()
    {
        return 3.208F;
    }

    @Override
    public final float getStepGap()
    {
        return -1.901F;
    }

    @Override
    public final AnimationSet buildScene(FrameSlot[] slots, RenderRequest request)
    {
        ScaleFactors style = StyleResolver.styleOf(request.item);
        // Start one screen height below, rest at the style offset, leave one screen height above
        float startY = style.offsetY + request.dimensions.height;
        float restY = style.offsetY;
        float endY = style.offsetY - request.dimensions.height;
        AnimationSet animations = AnimationSet.create();
        float time = 0F;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float speed = LayoutUtils.positiveOrDefault(slot.speed);
            MatrixAttribute.setMatrixValues(layer, style);
            // Phase durations: 1.803 in, the slot speed to hold, 1.405 out.
            float[] times = AnimationUtils.floatsOf(new float[] { 1.803F, speed, 1.405F });
            animations.add(PropertyAnimations.builder(layer).finalAction(AnimationUtils.finishAction()).scheduledAt(time)
                    .distributedAnimations(new PropertyValue(1, startY), new PropertyValue(2, 0.05F), new PropertyValue(3, 0.05F), new PropertyValue(7, 0F))
                    .timedAnimations(
                            new MatrixPropertyAnimation(1, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { restY, 0F, endY }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))),
                            new MatrixPropertyAnimation(2, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleX, 0F, 0.05F }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT }))),
                            new MatrixPropertyAnimation(3, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleY, 0F, 0.05F }), AnimationUtils.easingsOf(new Interpolator2[] { EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT }))),
                            new MatrixPropertyAnimation(7, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 1F, 0F, 0F }), AnimationUtils.easingsOf(new Interpolator2[] { LinearInterpolator2.INSTANCE, AnimationUtils.noEasing, LinearInterpolator2.INSTANCE }))))
                    .endAction(AnimationUtils.hideAction()).build());
            // The gap of -1.901 makes consecutive slots overlap; with speed 2, the next start is 2
            // + 1.803 + 1.405 - 1.901 = 3.307 later.
            time += speed + 1.803F + 1.405F + -1.901F;
        }
        return animations;
    }
}
