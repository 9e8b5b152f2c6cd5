/*
 * Builds a tween-engine Timeline that plays frame clips in sequence, with one of eight turn-based
 * transitions between each neighbouring pair. buildScene walks the frames in order and keeps the
 * builder of the clip on screen. At each new frame it adds exit tracks to that builder: it turns
 * property 4 or 3 to ±90 and moves property 2 and DimmedPaintEffect.ALPHA_INDEX to fixed values.
 * It then pushes that builder into a parallel timeline and opens a delayed builder for the
 * entering clip, which continues from the opposite angle back to rest. Cases 4 to 7 also slide
 * along property 0 or 1 by a fraction of the clip size that depends on the platform API level.
 * totalTime and the stepCounter picker carry state across iterations, and createClip makes the
 * clip type whose alpha index the tracks animate.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;
import android.os.Build;

import static unnamed.AnimationUtils.easingsOf;
import static unnamed.AnimationUtils.finishAction;
import static unnamed.AnimationUtils.floatsOf;
import static unnamed.AnimationUtils.hideAction;
import static unnamed.AnimationUtils.valuesOf;
import static unnamed.AnimationUtils.zeroEasing;
import static unnamed.LayoutUtils.positiveOrDefault;
import static unnamed.PropertyAnimationBuilder.forTarget;
import static unnamed.AbstractTransform3D.applyTransformState;
import static unnamed.AbstractTransform3D.computeDepth;

/**
 * Spin transition.
 */
public final class SpinTransition extends BaseClipEffect {

    // Picks the transition variant for each step.
    protected final RandomPicker stepCounter;

    /**
     * Sets up the variant picker with the given seed, a fixed second seed of 0 and eight variants.
     */
    public SpinTransition(final Context context, final EffectParams params, final long seed) {
        super(context, params);
        // The count of 8 must match switch cases 0 to 7 in buildScene.
        this.stepCounter = new RandomPicker(STEPS_COUNT, seed, 0L);
    }

    /**
     * Every clip this effect creates is a DimmedPaintEffect; buildScene animates
     * DimmedPaintEffect.ALPHA_INDEX, an index defined by that class.
     */
    @Override
    public final TransformedBitmapLayer createClip(String cacheKey, Frame frame, Outcome outcome) {
        return new DimmedPaintEffect(cacheKey, frame, outcome);
    }

    /**
     * Builds one parallel Timeline in which each frame's builder is pushed exactly once: frame n
     * while frame n+1 is processed, and the last frame after its closing track. An empty array
     * skips the loop and yields an empty timeline, and a single frame gets both the opening ramp
     * and the closing track on one builder.
     */
    @Override
    public final Timeline buildScene(final TransitionParams[] frames,
                                         final LoadedResource request) {

        // Parallel, so tweens overlap freely and their order comes only from each builder's delay.
        Timeline anim = Timeline.createParallel();
        // Builder of the clip on screen; the n == 0 branch always sets it before the other
        // branches use it.
        PropertyAnimationBuilder builder = null;
        // Style factors for the request label; offsetX, offsetY and computeDepth of these are the
        // resting values every entering clip returns to.
        final ScaleFactors styleScale = StyleResolver.styleOf(request.label);
        // -1 for an empty array, so the closing branch is never reached.
        final int lastIndex = frames.length - 1;
        // Time at which the clip held in builder is fully in place: BOOT_DELAY after the first
        // clip, then the end of each entering animation.
        float totalTime = 0.0f;

        for(int n = 0; n < frames.length; n++) {

            final TransformedBitmapLayer item = frames[n].frame;
            // In the transition branch this times the hold of the previous clip, the one in
            // builder, not clip n's own; on the last clip it also sizes the closing hold.
            final float defDt = positiveOrDefault(frames[n].speed);
            // Applied to every clip before its builder is made and before any track refers to it.
            applyTransformState(item, styleScale);

            if(n == 0) {
                builder = forTarget(item).withStartAction(finishAction());
                // Property 8 starts at 0 and goes linearly to 1 over BOOT_DELAY (1.0); this first
                // tween has no delay.
                builder.withKeyValues(new PropertyValue(8, 0.0f))
                        .withPaths(new PropertyTrack(8,
                        new PropertyPath(floatsOf(new float[]{BOOT_DELAY}),
                                valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))));
                // totalTime becomes 1.0, the base for the first transition's start time.
                totalTime += BOOT_DELAY;
            } else {

                // Builder for entering clip n; it gets start values and entering tracks now and
                // its exit tracks on the next iteration or at the closing step.
                final PropertyAnimationBuilder nextBuilder =
                        forTarget(item).withStartAction(finishAction());
                // Variant 0 to 7 for this transition, read once before the switch.
                final int stepId = stepCounter.getCurrent();
                final Dimensions cs = request.size;
                final float kx, ky;

                // API level 12 and above uses 0.8 of the clip size as the slide distance, lower
                // levels 1.2; both axes share one factor.
                if(Build.VERSION.SDK_INT >= 12) {
                    kx = ky = 0.8f;
                } else {
                    kx = ky = 1.2f;
                }

                // Slide targets used by cases 4 to 7, truncated to whole units by the int cast.
                // Example: offsetX 0, width 720 and factor 0.8 give rmX -576 and lmX 576; with 1.2
                // they are -864 and 864.
                final float rmX = styleScale.offsetX - ((int)(cs.width * kx));
                final float rmY = styleScale.offsetY - ((int)(cs.height * ky));
                final float lmX = styleScale.offsetX + ((int)(cs.width * kx));
                // The operands are in a different order than for lmX, but the result is still
                // offsetY + (int)(height * ky).
                final float lmY = styleScale.offsetY + ((int)(ky * cs.height));
                // Start time of the entering clip. Example: totalTime 1.0 and defDt 3.0 give 1.0 +
                // 3.0 + 1.0 - 0.05 = 4.95, a 0.05 overlap with the outgoing clip's exit.
                final float nextTotalTime = totalTime + defDt + SLIDE_IN_TIME + SPIN_STEP_GAP;

                // In every case the outgoing clip runs zeroTrack over defDt. Over SLIDE_IN_TIME it
                // then turns one angle property to ±90, takes property 2 to 400 and ALPHA_INDEX to
                // 0.33. The entering clip starts at the opposite angle, 400 and 0.33, and returns
                // over SLIDE_OUT_TIME to angle 0, computeDepth(styleScale) and ALPHA_INDEX 0.
                switch(stepId) {

                    // Horizontal flip.
                    case 0:
                        // Property 4 ends at 90 here and the entering clip runs from -90 to 0, so
                        // both halves move the angle upward.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(4,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Property 2 is 400 and ALPHA_INDEX 0.33 on both sides of the handover, so
                        // the entering clip begins where the outgoing one ended apart from the
                        // angle sign.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(4, -90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(4,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Horizontal flip, opposite direction.
                    case 1:
                        // Case 0 with signs reversed: exit to -90 on property 4, so both halves
                        // move the angle downward.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(4,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(-90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from 90 on property 4; the other start values and end targets
                        // match case 0.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(4, 90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(4,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Vertical flip.
                    case 2:
                        // Same as case 0 but on property 3: exit to 90.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from -90 on property 3 and returns to 0.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(3, -90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Vertical flip, opposite direction.
                    case 3:
                        // Case 2 reversed: property 3 exits to -90.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(-90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from 90 on property 3, mirroring case 2's entry.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(3, 90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Flip while sliding to the left.
                    case 4:
                        // Adds property 0: the outgoing clip moves to rmX while property 4 turns
                        // to 90; property 2 eases out here instead of in-out as in cases 0 to 3.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(0,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(rmX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(4,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from lmX, the side opposite the exit, and eases to offsetX; in
                        // the earlier example it moves from 576 to 0 after the outgoing clip ended
                        // at -576. Property 2 eases in on this entry.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(0, lmX),
                                        new PropertyValue(4, -90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(0,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetX), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(4,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Flip while sliding to the right.
                    case 5:
                        // Case 4 mirrored: exit to lmX with property 4 at -90.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(0,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(lmX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(4,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(-90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from rmX with property 4 at 90.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(0, rmX),
                                        new PropertyValue(4, 90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(0,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetX), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(4,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Flip while sliding down.
                    case 6:
                        // Vertical version on properties 1 and 3: the outgoing clip moves to lmY
                        // while property 3 turns to 90.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(1,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(lmY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from rmY at -90 on property 3 and eases to offsetY.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(1, rmY),
                                        new PropertyValue(3, -90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(1,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetY), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    // Flip while sliding up.
                    case 7:
                        // Case 6 mirrored: exit to rmY with property 3 at -90.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(1,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(rmY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(-90.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(400.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.33f),
                                                easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        // Enters from lmY at 90 on property 3.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(1, lmY),
                                        new PropertyValue(3, 90.0f),
                                        new PropertyValue(2, 400.0f),
                                        new PropertyValue(DimmedPaintEffect.ALPHA_INDEX,
                                                0.33f))
                                .withPaths(new PropertyTrack(1,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetY), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(computeDepth(styleScale)), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(DimmedPaintEffect.ALPHA_INDEX,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        break;

                    default:
                        // Reached only if the picker returns a value outside 0 to 7; there is no
                        // fallback variant.
                        throw new RuntimeException();
                }

                // Same as totalTime = nextTotalTime + SLIDE_OUT_TIME; continuing the example, 4.95
                // + 1.0 = 5.95 is the next base.
                totalTime += nextTotalTime - totalTime + SLIDE_OUT_TIME;
                // Built and pushed now because builder is replaced two lines below; hideAction
                // runs when the outgoing tween ends.
                anim.push(builder.withEndAction(hideAction()).build());
                // Advanced once per transition, after its value has been used.
                stepCounter.next();
                // The entering clip becomes the outgoing one for the next iteration or the closing
                // step.
                builder = nextBuilder;
            }

            // Only the last clip gets the closing track; the others get their exit in the next
            // iteration.
            if(n != lastIndex) {
                continue;
            }

            // Closing track: property 8 holds with zeroEasing over defDt, then goes linearly to 0
            // over SLIDE_IN_TIME.
            builder.withPaths(new PropertyTrack(8,
                    new PropertyPath(floatsOf(new float[]{defDt, SLIDE_IN_TIME}),
                            valuesOf(0.0f, 0.0f), easingsOf(new TweenEquation[]{zeroEasing, Linear.INOUT}))));
            // The only push of the last clip's tween.
            anim.push(builder.withEndAction(hideAction()).build());
            break;
        }

        // One tween per frame for a non-empty array, each placed by its own delay.
        return anim;
    }

    @Override
    public final int getMinCount() {
        // Constant 15; nothing in this class reads it.
        return 15;
    }


    /**
     * Must equal the number of switch cases, 0 to 7.
     */
    private static final int STEPS_COUNT = 8;
    /**
     * Length of the first clip's ramp and the initial totalTime.
     */
    private static final float BOOT_DELAY = 1.0f;
    /**
     * Duration of each outgoing clip's exit tracks and of the closing fade.
     */
    private static final float SLIDE_IN_TIME = 1.0f;
    /**
     * Duration of each entering clip's tracks; it is also added to totalTime after each
     * transition.
     */
    private static final float SLIDE_OUT_TIME = 1.0f;
    /**
     * Negative, so each entering clip starts 0.05 before totalTime + defDt + SLIDE_IN_TIME.
     */
    private static final float SPIN_STEP_GAP = -0.05f;
}
