package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

/**
 * Each slot rises from one screen height below, grows from 0.05 to the style scale, holds, then
 * leaves upward while shrinking and fading. Subclasses pick another axis (0 = X, 1 = Y) and
 * direction of travel (1 = towards larger values).
 */
public class BounceLayerEffect extends BaseTrackEffect
{
    private final int axis;
    private final float direction;

    public BounceLayerEffect(Context ctx, EffectParams params)
    {
        this(ctx, params, 1, -1F);
    }

    protected BounceLayerEffect(Context ctx, EffectParams params, int axis, float direction)
    {
        super(ctx, params);
        this.axis = axis;
        this.direction = direction;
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
    public final Timeline buildScene(FrameSlot[] slots, LoadedResource request)
    {
        ScaleFactors style = StyleResolver.styleOf(request.label);
        // Start one screen height below, rest at the style offset, leave one screen height above
        // (one screen width on the X axis, the other way round when the direction is 1)
        float restY = axis == 0 ? style.offsetX : style.offsetY;
        float distance = direction * (axis == 0 ? request.size.width : request.size.height);
        float startY = restY - distance;
        float endY = restY + distance;
        Timeline animations = Timeline.createParallel();
        float time = 0F;
        for (FrameSlot slot : slots) {
            AlphaBitmapLayer layer = slot.layer;
            float speed = LayoutUtils.positiveOrDefault(slot.duration);
            MatrixAttribute.setMatrixValues(layer, style);
            // Phase durations: 1.803 in, the slot speed to hold, 1.405 out.
            float[] times = AnimationUtils.floatsOf(new float[] { 1.803F, speed, 1.405F });
            animations.push(PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction()).withDelay(time)
                    .withKeyValues(new PropertyValue(axis, startY), new PropertyValue(2, 0.05F), new PropertyValue(3, 0.05F), new PropertyValue(7, 0F))
                    .withPaths(
                            new PropertyTrack(axis, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { restY, 0F, endY }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN_OUT, AnimationUtils.noEasing, EaseType.EASE_IN }))),
                            new PropertyTrack(2, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleX, 0F, 0.05F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT }))),
                            new PropertyTrack(3, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { style.scaleY, 0F, 0.05F }), AnimationUtils.easingsOf(new TweenEquation[] { EaseType.EASE_IN, AnimationUtils.noEasing, EaseType.EASE_OUT }))),
                            new PropertyTrack(7, new PropertyPath(times, AnimationUtils.valuesOf(new float[] { 1F, 0F, 0F }), AnimationUtils.easingsOf(new TweenEquation[] { Linear.INOUT, AnimationUtils.noEasing, Linear.INOUT }))))
                    .withEndAction(AnimationUtils.hideAction()).build());
            // The gap of -1.901 makes consecutive slots overlap; with speed 2, the next start is 2
            // + 1.803 + 1.405 - 1.901 = 3.307 later.
            time += speed + 1.803F + 1.405F + -1.901F;
        }
        return animations;
    }
}
