/*
 * Builds one tile's animation: a start action, a delay of offset, start values for five numbered
 * properties, one path per property, then a hide action. Property 0 takes the X values, property 1
 * the Y values, and properties 2 and 3 the same zoom values. Property 7 follows the caller's three
 * spans, while the other four run linearly over the whole duration.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.TweenEquation;

import static unnamed.EaseType.EASE_IN;
import static unnamed.EaseType.EASE_OUT;
import static unnamed.AnimationUtils.easingsOf;
import static unnamed.AnimationUtils.finishAction;
import static unnamed.AnimationUtils.floatsOf;
import static unnamed.AnimationUtils.hideAction;
import static unnamed.AnimationUtils.noEasing;
import static unnamed.AnimationUtils.valuesOf;

public final class SegmentFactory {
    public static Timeline buildSegment(float axisX, float axisY, float axisZ, AlphaBitmapLayer layer, Dimensions size, float[] ratios, float offset, float duration, boolean isLast) {
        // Pan reach is 0.11799997 of each dimension; a width of 1000 gives about 118.
        float widthComponent = size.width * 1.0F * 0.11799997F;
        float heightComponent = size.height * 1.0F * 0.11799997F;

        // X runs from -reach·axisX to +reach·axisX, so axisX 1 at width 1000 goes from about -118
        // to 118, and axisX 0 keeps X at 0.
        float translationX = -1.0F * widthComponent * axisX;
        float endX = widthComponent * 1.0F * axisX;

        // A negative axisZ grows the scale over the segment, a positive one shrinks it.
        float startZoom = 1.236F;
        // axisZ 0 leaves both ends at 1.236, so there is no zoom; axisZ -1 ends at 1.118 × 1.236 ≈
        // 1.382, and axisZ 1 starts there and ends at 1.236.
        float endZoom;
        if (axisZ < 0.0F) {
            endZoom = Math.abs(axisZ) * 1.118F * 1.236F;
        } else {
            if (axisZ > 0.0F) {
                startZoom = axisZ * 1.118F * 1.236F;
            }
            endZoom = 1.236F;
        }

        // Y starts at half the vertical reach times axisY, and its path always ends at 0.
        float translationY = heightComponent / 2.0F * axisY;

        // Track 7 starts at 0 and moves through 1 and 0 over the caller's spans with ease-in, no
        // easing and ease-out, then ends at 1, or at 0 when isLast is true. Tracks 2 and 3 always
        // share the same start and end values.
        return PropertyAnimationBuilder.forTarget(layer)
                .withStartAction(finishAction())
                .withDelay(offset)
                .withKeyValues(
                        new PropertyValue(7, 0F),
                        new PropertyValue(0, translationX),
                        new PropertyValue(1, translationY),
                        new PropertyValue(2, startZoom),
                        new PropertyValue(3, startZoom))
                .withPaths(
                        new PropertyTrack(7,
                                new PropertyPath(ratios,
                                        valuesOf(1F, 0F, isLast ? 0F : 1F),
                                        easingsOf(new TweenEquation[]{EASE_IN, noEasing, EASE_OUT}))
                        ),
                        new PropertyTrack(0,
                                new PropertyPath(floatsOf(new float[]{duration}),
                                        valuesOf(endX),
                                        easingsOf(new TweenEquation[]{Linear.INOUT})
                                )
                        ),
                        new PropertyTrack(1,
                                new PropertyPath(floatsOf(new float[]{duration}),
                                        valuesOf(0F),
                                        easingsOf(new TweenEquation[]{Linear.INOUT})
                                )
                        ),
                        new PropertyTrack(2,
                                new PropertyPath(floatsOf(new float[]{duration}),
                                        valuesOf(endZoom),
                                        easingsOf(new TweenEquation[]{Linear.INOUT})
                                )
                        ),
                        new PropertyTrack(3,
                                new PropertyPath(floatsOf(new float[]{duration}),
                                        valuesOf(endZoom),
                                        easingsOf(new TweenEquation[]{Linear.INOUT})
                                )
                        )
                )
                .withEndAction(hideAction())
                .build();
    }
}
