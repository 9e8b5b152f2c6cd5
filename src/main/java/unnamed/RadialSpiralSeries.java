/*
 * Builds one pan-and-zoom segment per tile, in array order, and pushes each into a single parallel
 * timeline. Each tile is delayed so that it starts 1.217 before the previous tile's span ends. A
 * picker held in a field supplies one value per tile, and the switch maps that value to the pan
 * axes and zoom direction passed to SegmentFactory.buildSegment. The picker advances across tiles
 * and is never reset in buildScene, so a later call continues its sequence. The step size and gap
 * returned by the getters match the fixed spans and overlap used in the layout.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

import android.content.Context;

import static unnamed.AnimationUtils.floatsOf;

public final class RadialSpiralSeries extends BaseTrackEffect {

    /**
     * Built from seed1 and seed2 with 16 as its first argument, matching the sixteen cases (0 to
     * 15) in the switch in buildScene.
     */
    private final RandomPicker sequencer;

    public RadialSpiralSeries(Context context, EffectParams params, long seed1, long seed2) {
        super(context, params);
        this.sequencer = new RandomPicker(16, seed1, seed2).avoidRepeats();
    }

    @Override
    public Timeline buildScene(FrameSlot[] orderedTiles, LoadedResource request) {
        // In demo mode every tile gets a middle span of 3, whatever its own duration.
        boolean demoMode = config.settings.getBoolean("demoMode");

        Timeline animationSet = Timeline.createParallel();

        // With no tiles, lastIndex is -1, the loop never runs, and an empty parallel timeline is
        // returned.
        int lastIndex = orderedTiles.length - 1;
        int index = 0;

        float totalDuration = 0F;
        for (FrameSlot tile : orderedTiles) {
            AlphaBitmapLayer layer = tile.layer;

            float weight = demoMode ? 3.0F : LayoutUtils.positiveOrDefault(tile.duration);

            // True only for the final tile; buildSegment uses it to choose the last key value of
            // track 7.
            boolean isLast = lastIndex == index;
            index++;

            float startOffset = 1.213F;
            float midDuration = weight;
            float endOffset = 1.215F;

            // Three spans for track 7's path in buildSegment, whose sum is the tile's whole
            // duration; with the demo weight of 3 this gives 1.213 + 3 + 1.215 = 5.428.
            float[] ratios = floatsOf(new float[]{startOffset, midDuration, endOffset});

            float duration = startOffset + midDuration + endOffset;

            // The picked value selects the pan and zoom direction for this tile.
            Timeline timedAnimation;
            // Values 1-2, 3-5, 8-10 and 11-12 pan on X only (axisY 0), while 0, 6-7, 13-14 and 15
            // pan on both axes. A negative speed makes the zoom grow over the segment and a
            // positive one makes it shrink. Any value outside 0-15 throws.
            switch (sequencer.getCurrent()) {
                case 0: {
                    float axisX = 1.0F;
                    float axisY = -1.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 1:
                case 2: {
                    float axisX = -1.0F;
                    float axisY = 0.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 3:
                case 4:
                case 5: {
                    float axisX = 1.0F;
                    float axisY = 0.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;

                }
                case 6:
                case 7: {
                    float axisX = -1.0F;
                    float axisY = -1.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 8:
                case 9:
                case 10:{
                    float axisX = -1.0F;
                    float axisY = 0.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 11:
                case 12:{
                    float axisX = 1.0F;
                    float axisY = 0.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 13:
                case 14:{
                    float axisX = 1.0F;
                    float axisY = -1.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 15:{
                    float axisX = -1.0F;
                    float axisY = -1.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                default: {
                    throw new RuntimeException("?");
                }
            }

            animationSet.push(timedAnimation);

            // Moves the shared picker on, so the next tile, or the next buildScene call, reads the
            // following value.
            sequencer.next();

            // Overlaps tiles by 1.217: a 5.428 duration moves the next tile's delay forward by
            // 4.211.
            totalDuration += duration + -1.217F;
        }

        return animationSet;
    }

    /**
     * Same track count, gap and minimum count as StripedRadialSeries.
     */
    @Override
    public int getTrackCount() {
        return 256;
    }

    @Override
    public float getStepSize() {
        // Equals the two fixed spans added to each tile's duration, 1.213 + 1.215.
        return 2.428F;
    }

    @Override
    public float getStepGap() {
        // The same amount is subtracted from the running offset after each tile in buildScene.
        return -1.217F;
    }

    @Override
    public int getMinCount() {
        return 15;
    }
}
