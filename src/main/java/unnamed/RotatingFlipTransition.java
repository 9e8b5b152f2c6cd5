/*
 * Chains clips in one parallel Timeline. The first clip fades property 8 from 0 to 1. At each
 * later transition the outgoing clip turns property 4 or 3 to ±90, while the incoming one turns
 * back to 0 from the opposite sign, and the last clip ends with a property 8 path to 0. Each
 * builder is created in its own iteration but finished and pushed in the next, so `current`
 * carries it across the loop. directionCycler is instance state that is advanced at each boundary
 * and never reset here, so later calls to buildScene continue its sequence.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class RotatingFlipTransition extends BaseClipEffect {
    /**
     * Chooses the switch case at each boundary. It is read with getCurrent once per boundary and
     * advanced with next() after the outgoing builder is pushed. Any value outside 0 to 3 reaches
     * the throwing default branch.
     */
    protected final RandomPicker directionCycler = new RandomPicker(4, 33333333L, 0);

    public RotatingFlipTransition(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final TransformedBitmapLayer createClip(String name, Frame frame, Outcome outcome) {
        // buildScene animates DimmedPaintEffect.ALPHA_INDEX, the property index defined by the
        // type created here.
        return new DimmedPaintEffect(name, frame, outcome);
    }

    @Override
    public final int getMinCount() {
        return 15;
    }

    @Override
    public final Timeline buildScene(TransitionParams[] transitions, LoadedResource request) {
        PropertyAnimationBuilder current = null;
        Timeline animationSet = Timeline.createParallel();
        ScaleFactors style = StyleResolver.styleOf(request.label);
        // Index of the last transition. It is -1 for an empty array, in which case the loop never
        // runs and an empty timeline is returned.
        int length = transitions.length - 1;
        float time = 0.0f;
        int i = 0;
        for (TransitionParams transition : transitions) {
            TransformedBitmapLayer layer = transition.frame;
            float duration = LayoutUtils.positiveOrDefault(transition.speed);
            // The label's style is applied to each layer before its builder is made, and the same
            // style feeds computeDepth below.
            AbstractTransform3D.applyTransformState(layer, style);
            // The first clip has no predecessor, so it only fades property 8 from 0 to 1 over 1.0,
            // and time becomes 1.0.
            if (i == 0) {
                current = PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction());
                current.withKeyValues(new PropertyValue(8, 0.0f)).withPaths(new PropertyTrack(8, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(1.0f), AnimationUtils.easingsOf(Linear.INOUT))));
                time += 1.0f;
            } else {
                PropertyAnimationBuilder next = PropertyAnimationBuilder.forTarget(layer).withStartAction(AnimationUtils.finishAction());
                // Read before the switch and advanced only after the push, so both builders at one
                // boundary use the same case.
                int direction = this.directionCycler.getCurrent();
                // The duration is this incoming transition's, and it sets both the outgoing hold
                // and the incoming delay. With time 1.0 and duration 3, startTime = 1 + 3 + 1.0 -
                // 0.05 = 4.95, which is 0.05 before time + duration + 1.0.
                float startTime = time + duration + 1.0f + -0.05f;
                // The outgoing clip flips away while the incoming one flips in from the opposite side.
                switch (direction) {
                    case 0:
                        // Case 0: the outgoing clip first gets zeroTrack(duration), then 1.0-long
                        // paths that take property 4 to 90, property 2 to 400 and ALPHA_INDEX to
                        // 0.33.
                        current.withPaths(AnimationUtils.zeroTrack(duration)).withPaths(new PropertyTrack(4, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(90.0f), AnimationUtils.easingsOf(EaseType.EASE_IN))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(400.0f), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.33f), AnimationUtils.easingsOf(EaseType.EASE_IN))));
                        // The incoming clip is keyed at the outgoing end values, except that
                        // property 4 starts at -90. Over 1.0 it returns to 0, to
                        // computeDepth(style) and to 0.
                        next.withDelay(startTime).withKeyValues(new PropertyValue(4, -90.0f), new PropertyValue(2, 400.0f), new PropertyValue(DimmedPaintEffect.ALPHA_INDEX, 0.33f)).withPaths(new PropertyTrack(4, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(AbstractTransform3D.computeDepth(style)), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))));
                        break;
                    case 1:
                        // Cases 1 to 3 follow case 0 with the sign or property changed: case 1
                        // turns property 4 toward -90, and cases 2 and 3 turn property 3 toward 90
                        // and -90. Each incoming clip starts at the opposite sign.
                        current.withPaths(AnimationUtils.zeroTrack(duration)).withPaths(new PropertyTrack(4, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(-90.0f), AnimationUtils.easingsOf(EaseType.EASE_IN))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(400.0f), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.33f), AnimationUtils.easingsOf(EaseType.EASE_IN))));
                        next.withDelay(startTime).withKeyValues(new PropertyValue(4, 90.0f), new PropertyValue(2, 400.0f), new PropertyValue(DimmedPaintEffect.ALPHA_INDEX, 0.33f)).withPaths(new PropertyTrack(4, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(AbstractTransform3D.computeDepth(style)), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))));
                        break;
                    case 2:
                        current.withPaths(AnimationUtils.zeroTrack(duration)).withPaths(new PropertyTrack(3, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(90.0f), AnimationUtils.easingsOf(EaseType.EASE_IN))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(400.0f), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.33f), AnimationUtils.easingsOf(EaseType.EASE_IN))));
                        next.withDelay(startTime).withKeyValues(new PropertyValue(3, -90.0f), new PropertyValue(2, 400.0f), new PropertyValue(DimmedPaintEffect.ALPHA_INDEX, 0.33f)).withPaths(new PropertyTrack(3, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(AbstractTransform3D.computeDepth(style)), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))));
                        break;
                    case 3:
                        current.withPaths(AnimationUtils.zeroTrack(duration)).withPaths(new PropertyTrack(3, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(-90.0f), AnimationUtils.easingsOf(EaseType.EASE_IN))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(400.0f), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.33f), AnimationUtils.easingsOf(EaseType.EASE_IN))));
                        next.withDelay(startTime).withKeyValues(new PropertyValue(3, 90.0f), new PropertyValue(2, 400.0f), new PropertyValue(DimmedPaintEffect.ALPHA_INDEX, 0.33f)).withPaths(new PropertyTrack(3, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))), new PropertyTrack(2, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(AbstractTransform3D.computeDepth(style)), AnimationUtils.easingsOf(EaseType.EASE_IN_OUT))), new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX, new PropertyPath(AnimationUtils.floatsOf(1.0f), AnimationUtils.valuesOf(0.0f), AnimationUtils.easingsOf(EaseType.EASE_OUT))));
                        break;
                    default:
                        throw new RuntimeException();
                }
                // Sets time to startTime + 1.0, the end of the incoming 1.0 paths; in the example
                // above, time becomes 5.95.
                time += ((startTime - time) + 1.0f);
                // The outgoing builder is complete only after its flip-out paths are added, so it
                // is built and pushed here with its end action.
                animationSet.push(current.withEndAction(AnimationUtils.hideAction()).build());
                this.directionCycler.next();
                // The incoming builder becomes the outgoing one at the next boundary, or is the
                // one finished below if it is the last.
                current = next;
            }
            // Runs in the same iteration that created the last builder, so every builder is pushed
            // exactly once. With a single transition the first clip gets both property 8 paths and
            // no flip.
            if (i == length) {
                // Appends a property 8 path made of a duration-long noEasing segment and then a
                // 1.0 linear segment to 0.
                current.withPaths(new PropertyTrack(8, new PropertyPath(AnimationUtils.floatsOf(duration, 1.0f), AnimationUtils.valuesOf(0.0f, 0.0f), AnimationUtils.easingsOf(AnimationUtils.noEasing, Linear.INOUT))));
                animationSet.push(current.withEndAction(AnimationUtils.hideAction()).build());
                break;
            }
            i++;
        }
        return animationSet;
    }
}
