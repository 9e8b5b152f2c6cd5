/*
 * Track effect that chains arc-reveal layers on a parallel tween Timeline, one animation per slot.
 * buildScene walks the slots in order and hands a builder from one slot to the next. When it
 * reaches a slot, it adds exit paths to the previous slot's builder, pushes that builder, and
 * starts a new builder with a delayed entry for the current slot. The first slot raises property 7
 * over 1.4 and the last lowers it. Every change between slots uses one of eight arc variants
 * chosen by the RandomPicker. TIME grows by each slot's duration plus the 1.4 transition.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.equations.Linear;

import android.content.Context;

public final class TimelineKeyframeLayout extends BaseTrackEffect {

  /**
   * Supplies the variant index for each transition; buildScene reads it with getCurrent and
   * advances it with next once per slot after the first.
   */
  protected final RandomPicker pickerPool;

  public TimelineKeyframeLayout(Context context, EffectParams params, long minDuration, long maxDuration) {
    super(context, params);
    // The count 8 matches switch cases 0 to 7 in buildScene; an index outside that range reaches
    // the default branch and throws RuntimeException.
    this.pickerPool = new RandomPicker(8, minDuration, maxDuration);
  }

  @Override
  public final AlphaBitmapLayer createTrack(String s, Frame frame, Outcome outcome) {
    // buildScene casts each slot layer back to ArcRevealTransformer. A layer of any other type
    // makes that cast throw ClassCastException.
    return new ArcRevealTransformer(s, frame, outcome);
  }

  @Override
  public final Timeline buildScene(FrameSlot[] slots, LoadedResource request) {
    // In a parallel timeline every pushed animation starts together, offset only by its own delay,
    // so all sequencing is carried by withDelay and TIME.
    final Timeline ANIMATION_SET = Timeline.createParallel();
    // One set of scale factors, looked up from the request label, is applied to every layer.
    final ScaleFactors MATRIX_VALUES = StyleResolver.styleOf(request.label);

    // Running end of the last scheduled transition; it is 1.4 after slot 0, and each later slot
    // adds its duration plus 1.4.
    float TIME = 0;
    // With no slots this is -1, the loop body never runs, and an empty timeline is returned.
    final int LAST_INDEX = slots.length - 1;
    // Holds the previous slot's builder between iterations. It is set at index 0 before any use,
    // so the else branch never sees null.
    PropertyAnimationBuilder PROPERTY_ANIMATION_BUILDER = null;
    int index = 0;
    for (FrameSlot slot : slots) {
      final ArcRevealTransformer BITMAP_TRACK = (ArcRevealTransformer) slot.layer;
      // This slot's duration sets both the length of the previous builder's first exit segment and
      // the delay of this slot's entry.
      final float duration = LayoutUtils.positiveOrDefault(slot.duration);

      MatrixAttribute.setMatrixValues(BITMAP_TRACK, MATRIX_VALUES);
      // The first slot has no predecessor to hand over from, so it only gets an entry animation
      // and starts without delay.
      if (index == 0) {
        PROPERTY_ANIMATION_BUILDER = PropertyAnimationBuilder.forTarget(BITMAP_TRACK)
            .withStartAction(AnimationUtils.finishAction());
        // Starting values are property 7 at 0, progress 1, size 0 and direction 0; property 7 then
        // rises linearly to 1 over 1.4.
        PROPERTY_ANIMATION_BUILDER.withKeyValues(new PropertyValue(7, 0f),
                new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 1f),
                new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 0f),
                new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 0f))
            .withPaths(new PropertyTrack(7,
                new PropertyPath(AnimationUtils.floatsOf(1.4f), AnimationUtils.valuesOf(1f),
                    AnimationUtils.easingsOf(Linear.INOUT))));

        // Slot 0's entry occupies the first 1.4 of the timeline.
        TIME += 1.4f;
      } else {
        // Builder for the current slot. It gets only its entry here; its exit paths, or the
        // closing property 7 path if it is last, are added later.
        PropertyAnimationBuilder NEXT_ANIMATION_BUILDER = PropertyAnimationBuilder.forTarget(BITMAP_TRACK)
            .withStartAction(AnimationUtils.finishAction());

        // The index picks one of eight variants. Size is index / 2, giving 0, 0, 1, 1, 2, 2, 3, 3.
        // Even indices run the entering progress from 0 to 1 with direction 0, and odd ones run it
        // from 1 to 0 with direction 1.
        final int actionIndex = pickerPool.getCurrent();
        // The +1.4 and -1.4 cancel, so START_TIME is TIME + duration; with TIME 1.4 and duration 3
        // it is 4.4.
        final float START_TIME = TIME + duration + 1.4f + -1.4f;
        final float TRANSITION_TIME = 1.4f;
        switch (actionIndex) {
          // Exit paths for the previous layer. Progress has two segments: one lasting duration
          // with zeroEasing toward the first value, then one lasting 1.4 with SMOOTH toward the
          // second. Direction and size each take a single duration-long zeroEasing segment.
          case 0:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(0f, 1f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            // The entering layer waits START_TIME, starts from the keyed progress, size and
            // direction, and animates only progress, over 1.4.
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 0f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(1f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));

            break;
          // Case 0 with progress reversed: the previous layer's progress goes toward 1 and then 0
          // with direction 0. The entering layer starts at progress 1 with direction 1 and runs to
          // 0.
          case 1:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(1f, 0f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 1f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(0f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));

            break;
          // Cases 2 and 3 repeat cases 0 and 1 with size 1.
          case 2:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(0f, 1f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 0f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(1f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));

            break;
          case 3:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(1f, 0f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 1f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(0f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));
            break;
          // Cases 4 and 5 repeat the pattern with size 2.
          case 4:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(0f, 1f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(2f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 2f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 0f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(1f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));
            break;
          case 5:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(1f, 0f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(2f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 2f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 1f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(0f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));
            break;
          // Cases 6 and 7 repeat the pattern with size 3.
          case 6:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(0f, 1f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(1f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(3f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 0f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 3f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 0f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(1f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));
            break;
          case 7:
            PROPERTY_ANIMATION_BUILDER.withPaths(
                new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                    new PropertyPath(AnimationUtils.floatsOf(duration, TRANSITION_TIME),
                        AnimationUtils.valuesOf(1f, 0f),
                        AnimationUtils.easingsOf(AnimationUtils.zeroEasing,
                            EaseType.SMOOTH))),
                new PropertyTrack(ArcRevealTransformer.FIELD_DIRECTION,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(0f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))),
                new PropertyTrack(ArcRevealTransformer.FIELD_SIZE,
                    new PropertyPath(AnimationUtils.floatsOf(duration), AnimationUtils.valuesOf(3f),
                        AnimationUtils.easingsOf(
                            AnimationUtils.zeroEasing))));
            NEXT_ANIMATION_BUILDER.withDelay(START_TIME)
                .withKeyValues(new PropertyValue(ArcRevealTransformer.FIELD_PROGRESS, 1f),
                    new PropertyValue(ArcRevealTransformer.FIELD_SIZE, 3f),
                    new PropertyValue(ArcRevealTransformer.FIELD_DIRECTION, 1f))
                .withPaths(
                    new PropertyTrack(ArcRevealTransformer.FIELD_PROGRESS,
                        new PropertyPath(AnimationUtils.floatsOf(TRANSITION_TIME),
                            AnimationUtils.valuesOf(0f),
                            AnimationUtils.easingsOf(EaseType.SMOOTH))));
            break;
          default:
            // Reached only when the picker yields a value outside 0 to 7.
            throw new RuntimeException();
        }
        // Equivalent to TIME = START_TIME + 1.4; from TIME 1.4 and duration 3 this gives 5.8.
        TIME += START_TIME - TIME + TRANSITION_TIME;

        // The previous slot's builder is complete once its exit paths are added, so it is built
        // and pushed now with AnimationUtils.hideAction as its end action.
        ANIMATION_SET.push(PROPERTY_ANIMATION_BUILDER.withEndAction(AnimationUtils.hideAction()).build());

        // Advanced after use, so the next transition reads the picker's following value.
        pickerPool.next();
        // Hand-over: this slot's builder becomes the one whose exit the next iteration writes.
        PROPERTY_ANIMATION_BUILDER = NEXT_ANIMATION_BUILDER;
      }
      // Checked after the branch above, so with a single slot the first builder gets both its
      // entry and this closing path, and is pushed once.
      if (index == LAST_INDEX) {
        // Closing path on property 7: a duration-long noEasing segment toward 0, then 1.4 of
        // linear easing to 0.
        PROPERTY_ANIMATION_BUILDER.withPaths(new PropertyTrack(7,
            new PropertyPath(AnimationUtils.floatsOf(duration, 1.4f),
                AnimationUtils.valuesOf(0f, 0f),
                AnimationUtils.easingsOf(AnimationUtils.noEasing, Linear.INOUT))));

        ANIMATION_SET.push(PROPERTY_ANIMATION_BUILDER.withEndAction(AnimationUtils.hideAction()).build());
        // Breaks before index++; this is the last slot, so the loop would end here anyway.
        break;
      }

      index++;
    }

    return ANIMATION_SET;
  }

  @Override
  public final float getStepSize() {
    // 2.8 is twice the 1.4 transition length used in buildScene.
    return 2.8f;
  }

  @Override
  public final float getStepGap() {
    // The negative of the 1.4 transition length.
    return -1.4f;
  }

  @Override
  public final int getMinCount() {
    return 15;
  }
}
