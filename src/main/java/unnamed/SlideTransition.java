/*
 * Builds a tween-engine Timeline that plays a list of frame layers one after another, with one of
 * six slide or scale transitions between each neighbouring pair. buildScene walks the frames in
 * order and keeps one builder for the frame on screen. On each new frame it adds that builder's
 * hold and exit tracks, pushes it into a parallel timeline, and opens a builder with an absolute
 * delay for the entering frame. totalTime carries the running time from one iteration to the next.
 * stepCounter, seeded in the constructor, picks each transition's variant and is advanced once per
 * transition. The first frame ramps property 7 from 0 to 1, and the last one gets a closing track
 * that takes property 7 back to 0.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import android.content.Context;

import static unnamed.MatrixAttribute.setMatrixValues;
import static unnamed.AnimationUtils.easingsOf;
import static unnamed.AnimationUtils.finishAction;
import static unnamed.AnimationUtils.floatsOf;
import static unnamed.AnimationUtils.hideAction;
import static unnamed.AnimationUtils.valuesOf;
import static unnamed.AnimationUtils.zeroEasing;
import static unnamed.LayoutUtils.positiveOrDefault;
import static unnamed.PropertyAnimationBuilder.forTarget;

/**
 * Slide transition.
 */
public final class SlideTransition extends BaseTrackEffect {

    // Picks the transition variant for each step.
    protected final RandomPicker stepCounter;

    /**
     * Passes context and parameters to the base effect and sets up the variant picker; both seeds
     * go straight to RandomPicker together with the variant count.
     */
    public SlideTransition(final Context context, final EffectParams params,
                           final long seed, final long seedUi) {
        super(context, params);
        // The count of 6 must match switch cases 0 to 5 in buildScene; a picker value outside that
        // range falls to the default branch and throws.
        this.stepCounter = new RandomPicker(STEPS_COUNT, seed, seedUi);
    }

    /**
     * Turns the frame array into one parallel Timeline in which each frame's tween carries its own
     * start delay. Each frame's builder is pushed exactly once: frame n is pushed while frame n+1
     * is processed, and the last frame is pushed after its closing track. A single-frame array
     * puts the opening ramp and the closing track on the same builder.
     */
    @Override
    public final Timeline buildScene(final FrameSlot[] frames,
                                         final LoadedResource request) {

        // Parallel, so pushed tweens do not wait for one another; the order on screen comes only
        // from the delay given to each builder.
        Timeline anim = Timeline.createParallel();
        // Builder of the frame currently on screen; the n == 0 branch always assigns it before any
        // other branch reads it.
        PropertyAnimationBuilder builder = null;
        // Style factors for the request label; their offsets and scales are the resting position
        // and size that every entering frame animates back to.
        final ScaleFactors styleScale = StyleResolver.styleOf(request.label);
        // For an empty array this is -1 and the loop body never runs, so the method returns an
        // empty timeline.
        final int lastIndex = frames.length - 1;
        // Time at which the frame held in builder is fully in place: BOOT_DELAY after the first
        // frame, then the end of each entering animation.
        float totalTime = 0.0f;

        for(int n = 0; n < frames.length; n++) {

            final AlphaBitmapLayer frame = frames[n].layer;
            // In the transition branch this value sets how long the previous frame, the one held
            // in builder, stays before leaving, not frame n's own stay; on the last frame it also
            // sizes the closing hold.
            final float defDt = positiveOrDefault(frames[n].duration);
            // Runs for every frame, before that frame's builder is created and before any track
            // refers to it.
            setMatrixValues(frame, styleScale);

            // The first frame has no predecessor, so it only ramps in and gets no transition.
            if(n == 0) {
                // finishAction is the start action on every frame's builder, the first and all
                // entering ones alike.
                builder = forTarget(frame).withStartAction(finishAction());
                // Property 7 is set to 0 and taken linearly to 1 over BOOT_DELAY; this tween has
                // no delay, so the ramp ends at 2.1.
                builder.withKeyValues(new PropertyValue(7, 0.0f))
                        .withPaths(new PropertyTrack(7,
                        new PropertyPath(floatsOf(new float[]{BOOT_DELAY}),
                                valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))));
                // totalTime becomes 2.1, the base for the first transition's start time.
                totalTime += BOOT_DELAY;
            } else {

                // Builder for entering frame n; here it gets only start values and entering
                // tracks, and its exit tracks come on the next iteration or at the closing step.
                final PropertyAnimationBuilder nextBuilder =
                        forTarget(frame).withStartAction(finishAction());
                // Variant for this transition, read once; the picker moves on only after the
                // outgoing tween is pushed.
                final int stepId = stepCounter.getCurrent();
                // Clip width and height set how far from its resting offset a sliding frame starts
                // or ends.
                final Dimensions clipSize = request.size;
                // Start time of the entering frame. Example: totalTime 2.1 and defDt 3.0 give 2.1
                // + 3.0 + 1.2 - 1.5 = 4.8, which is 1.5 earlier than the outgoing frame's 3.0 hold
                // plus its 1.2 exit would end, so the two frames overlap.
                float nextTotalTime = totalTime + defDt + SLIDE_IN_TIME + TRANSITION_STEP_GAP;

                // Every case adds to builder a track over defDt followed by exit tracks over
                // SLIDE_IN_TIME. It gives nextBuilder start values and entering tracks over
                // SLIDE_OUT_TIME that end at styleScale's scales and, in the slide cases, at its
                // offset.
                switch(stepId) {

                    // Horizontal slide, the next frame comes in from the right.
                    case 0:
                        // Outgoing frame: property 0 runs a defDt track, then moves to offsetX -
                        // width while property 7 goes to 0 and properties 2 and 3 go to 0.34.
                        // Example: offsetX 0 and width 720 give an exit position of -720.
                        builder.withPaths(new PropertyTrack(0,
                                new PropertyPath(floatsOf(new float[]{defDt}),
                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{zeroEasing}))))
                                .withPaths(new PropertyTrack(0,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(styleScale.offsetX - clipSize.width), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        // Entering frame starts at offsetX + width (720 in that example), with 7
                        // at 0.5 and 2/3 at 0.57. It eases to offsetX, 7 at 1 and scaleX/scaleY,
                        // so both frames travel toward negative x.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(0,
                                                styleScale.offsetX + clipSize.width),
                                        new PropertyValue(7, 0.5f),
                                        new PropertyValue(2, 0.57f),
                                        new PropertyValue(3, 0.57f))
                                .withPaths(new PropertyTrack(0,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetX), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        break;

                    // Horizontal slide, the next frame comes in from the left.
                    case 1:
                        // Mirror of case 0: the outgoing frame exits to offsetX + width.
                        builder.withPaths(new PropertyTrack(0,
                                new PropertyPath(floatsOf(new float[]{defDt}),
                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{zeroEasing}))))
                                .withPaths(new PropertyTrack(0,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(styleScale.offsetX + clipSize.width), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        // Starts at offsetX - width and returns to offsetX, so both frames travel
                        // toward positive x; the 7, 2 and 3 values match case 0.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(0,
                                                styleScale.offsetX - clipSize.width),
                                        new PropertyValue(7, 0.5f),
                                        new PropertyValue(2, 0.57f),
                                        new PropertyValue(3, 0.57f))
                                .withPaths(new PropertyTrack(0,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetX), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        break;

                    // Vertical slide, the next frame comes in from the top.
                    case 2:
                        // Vertical counterpart on property 1: the exit goes to offsetY + height,
                        // with the same 7, 2 and 3 targets as the horizontal cases.
                        builder.withPaths(new PropertyTrack(1,
                                new PropertyPath(floatsOf(new float[]{defDt}),
                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{zeroEasing}))))
                                .withPaths(new PropertyTrack(1,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(styleScale.offsetY + clipSize.height), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        // Starts at offsetY - height and returns to offsetY, so both frames move
                        // toward positive y.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(1,
                                                styleScale.offsetY - clipSize.height),
                                        new PropertyValue(7, 0.5f),
                                        new PropertyValue(2, 0.57f),
                                        new PropertyValue(3, 0.57f))
                                .withPaths(new PropertyTrack(1,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetY), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        break;

                    // Vertical slide, the next frame comes in from the bottom.
                    case 3:
                        // Mirror of case 2: the exit goes to offsetY - height.
                        builder.withPaths(new PropertyTrack(1,
                                new PropertyPath(floatsOf(new float[]{defDt}),
                                        valuesOf(0.0f), easingsOf(new TweenEquation[]{zeroEasing}))))
                                .withPaths(new PropertyTrack(1,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(styleScale.offsetY - clipSize.height), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.34f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))));
                        // Starts at offsetY + height, so both frames move toward negative y.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(1,
                                                styleScale.offsetY + clipSize.height),
                                        new PropertyValue(7, 0.5f),
                                        new PropertyValue(2, 0.57f),
                                        new PropertyValue(3, 0.57f))
                                .withPaths(new PropertyTrack(1,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.offsetY), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{Linear.INOUT}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))));
                        break;

                    // Current frame grows and fades out, the next one grows in.
                    case 4:
                        // No position track: zeroTrack fills the defDt span, then property 7 goes
                        // to 0 and properties 2 and 3 go to 1.9 over SLIDE_IN_TIME.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(1.9f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(1.9f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))));
                        // Entering frame starts with 7, 2 and 3 all at 0 and rises to 7 at 1 and
                        // the style's scaleX/scaleY.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(7, 0.0f),
                                        new PropertyValue(2, 0.0f),
                                        new PropertyValue(3, 0.0f))
                                .withPaths(new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))));
                        break;

                    // Current frame shrinks and fades out, the next one shrinks in.
                    case 5:
                        // Reverse of case 4 for the outgoing frame: properties 2 and 3 go to 0
                        // while 7 goes to 0.
                        builder.withPaths(AnimationUtils.zeroTrack(defDt))
                                .withPaths(new PropertyTrack(7,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_OUT}))),
                                new PropertyTrack(2,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                new PropertyTrack(3,
                                        new PropertyPath(floatsOf(new float[]{SLIDE_IN_TIME}),
                                                valuesOf(0.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))));
                        // Starts from 1.9 on properties 2 and 3 and settles to the style's scales,
                        // so cases 4 and 5 swap the 0 and 1.9 ends between the two frames.
                        nextBuilder.withDelay(nextTotalTime)
                                .withKeyValues(new PropertyValue(7, 0.0f),
                                        new PropertyValue(2, 1.9f),
                                        new PropertyValue(3, 1.9f))
                                .withPaths(new PropertyTrack(7,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(1.0f), easingsOf(new TweenEquation[]{EaseType.EASE_IN}))),
                                        new PropertyTrack(2,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleX), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))),
                                        new PropertyTrack(3,
                                                new PropertyPath(floatsOf(new float[]{SLIDE_OUT_TIME}),
                                                        valuesOf(styleScale.scaleY), easingsOf(new TweenEquation[]{EaseType.EASE_IN_OUT}))));
                        break;

                    // Illegal state.
                    default:
                        // Reached only if the picker returns a value outside 0 to 5; there is no
                        // fallback variant.
                        throw new RuntimeException();
                }

                // Same as totalTime = nextTotalTime + SLIDE_OUT_TIME, the end of the entering
                // animation; continuing the example, 4.8 + 2.1 = 6.9 becomes the next base.
                totalTime += nextTotalTime - totalTime + SLIDE_OUT_TIME;
                // Built and pushed now because builder is reassigned two lines below; hideAction
                // runs when this outgoing tween ends.
                anim.push(builder.withEndAction(hideAction()).build());
                // Advanced exactly once per transition, after its value is used, so the next pair
                // gets the picker's next variant.
                stepCounter.next();
                // The entering frame becomes the outgoing one, and the next iteration or the
                // closing step adds its remaining tracks.
                builder = nextBuilder;
            }

            // Only the last frame reaches the closing step; every other frame gets its exit on the
            // next iteration.
            if(n != lastIndex) {
                continue;
            }

            // Last step out.
            builder.withPaths(new PropertyTrack(7,
                    new PropertyPath(floatsOf(new float[]{defDt, SLIDE_IN_TIME}),
                            valuesOf(0.0f, 0.0f), easingsOf(new TweenEquation[]{zeroEasing, Linear.INOUT}))));
            // The closing track holds property 7 with zeroEasing over defDt, then takes it
            // linearly to 0 over SLIDE_IN_TIME; this is the only push of the last frame's tween.
            anim.push(builder.withEndAction(hideAction()).build());
            break;
        }

        // Holds one tween per frame for a non-empty array, each placed by its own delay.
        return anim;
    }

    /**
     * Constant 3.3; buildScene does not read it.
     */
    @Override public final float getStepSize() {
        return 3.3f;
    }

    // Gap between transitions.
    @Override public final float getStepGap() {
        // Same -1.5 that buildScene adds to every entering frame's start time, so this value and
        // the overlap used in the scene stay in step.
        return TRANSITION_STEP_GAP;
    }

    @Override public final int getMinCount() {
        // Constant 15; nothing in this class reads it.
        return 15;
    }


    /**
     * Must equal the number of switch cases in buildScene, 0 to 5.
     */
    private static final int STEPS_COUNT = 6;
    /**
     * Length of the first frame's ramp and the initial totalTime.
     */
    private static final float BOOT_DELAY = 2.1f;
    /**
     * Duration of every outgoing frame's exit tracks and of the last frame's closing fade.
     */
    private static final float SLIDE_IN_TIME = 1.2f;
    /**
     * Duration of every entering frame's tracks; it is also added to totalTime after each
     * transition.
     */
    private static final float SLIDE_OUT_TIME = 2.1f;
    /**
     * Negative, so each entering frame starts 1.5 before totalTime + defDt + SLIDE_IN_TIME.
     */
    private static final float TRANSITION_STEP_GAP = -1.5f;
}
