/*
 * Track effect that chains layers on a parallel tween Timeline, sliding each layer out and the
 * next one in along one axis. buildScene uses a builder hand-over between slots. When a slot is
 * reached, the previous slot's builder gets its exit path and is pushed, and the current slot gets
 * a new builder with a delayed entry. The first slot raises property 7 over 2.1 and the last
 * lowers it. Each transition lasts 2.1 and moves in one of four directions chosen by the
 * RandomPicker.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class TimelineSlideLayout extends BaseTrackEffect {

  protected final RandomPicker pickerPool;

  public TimelineSlideLayout(Context context, EffectParams params, long minDuration,
      long maxDuration) {
    super(context, params);
    // The count 4 matches switch cases 0 to 3; any other index throws RuntimeException in the
    // default branch.
    this.pickerPool = new RandomPicker(4, minDuration, maxDuration);
  }

  @Override
  public final Timeline buildScene(FrameSlot[] layouts, LoadedResource request) {
    final Timeline ANIMATION_SET = Timeline.createParallel();
    final ScaleFactors MATRIX_VALUES = StyleResolver.styleOf(request.label);

    // Empty input gives -1, no iterations and an empty timeline.
    final int LAST_INDEX = layouts.length - 1;
    float TIME = 0f;
    int index = 0;
    PropertyAnimationBuilder PROPERTY_ANIMATION_BUILDER = null;
    for (FrameSlot layout : layouts) {
      final AlphaBitmapLayer BITMAP_TRACK = layout.layer;
      final float duration = LayoutUtils.positiveOrDefault(layout.duration);

      MatrixAttribute.setMatrixValues(BITMAP_TRACK, MATRIX_VALUES);
      if (index == 0) {
        PROPERTY_ANIMATION_BUILDER = PropertyAnimationBuilder.forTarget(BITMAP_TRACK)
            .withStartAction(AnimationUtils.finishAction());

        // Property 7 starts at 0 and rises linearly to 1 over 2.1.
        PROPERTY_ANIMATION_BUILDER.withKeyValues(new PropertyValue(7, 0f))
            .withPaths(new PropertyTrack(7,
                new PropertyPath(AnimationUtils.floatsOf(2.1f), AnimationUtils.valuesOf(1f),
                    AnimationUtils.easingsOf(Linear.INOUT))));

        TIME += 2.1f;
      } else {
        PropertyAnimationBuilder NEXT_ANIMATION_BUILDER = PropertyAnimationBuilder.forTarget(
            BITMAP_TRACK).withStartAction(AnimationUtils.finishAction());

        final int ACTION_INDEX = pickerPool.getCurrent();
        // The +2.1 and -2.1 cancel, so START_TIME is TIME + duration.
        final float START_TIME = TIME + duration + 2.1f + -2.1f;
        final float TRANSITION_TIME = 2.1f;

        // Targets are the style's offsetX or offsetY plus or minus the request's full width or
        // height, placing a layer one whole width or height away from its resting offset.
        Dimensions BITMAP_TRACK_PROPERTIES = request.size;
        switch (ACTION_INDEX) {
          // Case 0: the previous layer's property 0 runs a duration-long noEasing segment toward
          // 0, then moves linearly to offsetX - width over 2.1. The new layer starts at offsetX +
          // width and moves to offsetX over 2.1. With offsetX 0 and width 1080, the old layer ends
          // at -1080 and the new one starts at 1080.
          case 0:
            PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(0,
                new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                    AnimationUtils.valuesOf(0f,
                        MATRIX_VALUES.offsetX - BITMAP_TRACK_PROPERTIES.width),
                    AnimationUtils.easingsOf(AnimationUtils.noEasing,
                        Linear.INOUT))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(
                    new PropertyValue(0,
                        MATRIX_VALUES.offsetX + BITMAP_TRACK_PROPERTIES.width))
                .withPaths(new PropertyTrack(0,
                    new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                        AnimationUtils.valuesOf(MATRIX_VALUES.offsetX),
                        AnimationUtils.easingsOf(Linear.INOUT))));

            break;
          // Case 1 mirrors case 0: the layer exits to offsetX + width and enters from offsetX -
          // width.
          case 1:
            PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(0,
                new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                    AnimationUtils.valuesOf(0f,
                        MATRIX_VALUES.offsetX + BITMAP_TRACK_PROPERTIES.width),
                    AnimationUtils.easingsOf(AnimationUtils.noEasing,
                        Linear.INOUT))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(
                    new PropertyValue(0,
                        MATRIX_VALUES.offsetX - BITMAP_TRACK_PROPERTIES.width))
                .withPaths(new PropertyTrack(0,
                    new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                        AnimationUtils.valuesOf(MATRIX_VALUES.offsetX),
                        AnimationUtils.easingsOf(Linear.INOUT))));

            break;
          // Cases 2 and 3 do the same on property 1 with offsetY and height. Case 2 exits to
          // offsetY + height and enters from offsetY - height; case 3 is the reverse.
          case 2:
            PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(1,
                new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                    AnimationUtils.valuesOf(0f,
                        MATRIX_VALUES.offsetY + BITMAP_TRACK_PROPERTIES.height),
                    AnimationUtils.easingsOf(AnimationUtils.noEasing,
                        Linear.INOUT))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(
                    new PropertyValue(1,
                        MATRIX_VALUES.offsetY - BITMAP_TRACK_PROPERTIES.height))
                .withPaths(new PropertyTrack(1,
                    new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                        AnimationUtils.valuesOf(MATRIX_VALUES.offsetY),
                        AnimationUtils.easingsOf(Linear.INOUT))));
            break;
          case 3:
            PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(1,
                new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                    AnimationUtils.valuesOf(0f,
                        MATRIX_VALUES.offsetY - BITMAP_TRACK_PROPERTIES.height),
                    AnimationUtils.easingsOf(AnimationUtils.noEasing,
                        Linear.INOUT))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(
                    new PropertyValue(1,
                        MATRIX_VALUES.offsetY + BITMAP_TRACK_PROPERTIES.height))
                .withPaths(new PropertyTrack(1,
                    new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                        AnimationUtils.valuesOf(MATRIX_VALUES.offsetY),
                        AnimationUtils.easingsOf(Linear.INOUT))));
            break;
          default:
            // Reached only if the picker yields a value outside 0 to 3.
            throw new RuntimeException();
        }
        // Gives TIME = START_TIME + 2.1; from TIME 2.1 and duration 4 this is 8.2.
        TIME += START_TIME - TIME + TRANSITION_TIME; // return to the end of transition time
        // The previous builder is complete now, so it is built and pushed with the hide action at
        // its end.
        ANIMATION_SET.push(PROPERTY_ANIMATION_BUILDER.withEndAction(AnimationUtils.hideAction()).build());

        pickerPool.next();
        PROPERTY_ANIMATION_BUILDER = NEXT_ANIMATION_BUILDER;
      }
      // With one slot, the first builder gets both the rising entry and this falling path on
      // property 7.
      if (index == LAST_INDEX) {
        PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(7,
            new PropertyPath(AnimationUtils.floatsOf(duration, 2.1f),
                AnimationUtils.valuesOf(0f, 0f),
                AnimationUtils.easingsOf(AnimationUtils.noEasing, Linear.INOUT))));

        ANIMATION_SET.push(PROPERTY_ANIMATION_BUILDER.withEndAction(AnimationUtils.hideAction()).build());
        break;
      }

      index++;
    }

    return ANIMATION_SET;
  }

  @Override
  public final float getStepSize() {
    // 4.2 is twice the 2.1 transition; the step gap below is its negative.
    return 4.2f;
  }

  @Override
  public final float getStepGap() {
    return -2.1f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
