/*
 * Builds one SegmentFactory segment per tile into a parallel timeline, each delayed to begin 1.217
 * before the previous tile's span ends. A picker held in a field supplies a value per tile. Every
 * case passes axisX 0, so a tile pans only vertically or not at all while its zoom grows or
 * shrinks. The picker keeps advancing across tiles and across buildScene calls.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;

import android.content.Context;

import static unnamed.AnimationUtils.floatsOf;

public final class StripedRadialSeries extends BaseTrackEffect {

    private final RandomPicker sequencer;

    public StripedRadialSeries(Context context, EffectParams params, long seed1, long seed2) {
        super(context, params);
        // The 12 matches switch cases 0 to 11; any other value reaching the switch throws.
        this.sequencer = new RandomPicker(12, seed1, seed2).avoidRepeats();
    }

    @Override
    public Timeline buildScene(FrameSlot[] orderedTiles, LoadedResource request) {
        // In demo mode every tile's middle span is 3.
        boolean demoMode = config.settings.getBoolean("demoMode");

        Timeline animationSet = Timeline.createParallel();

        // With no tiles the loop is skipped and an empty parallel timeline is returned.
        int lastIndex = orderedTiles.length - 1;
        int index = 0;

        float totalDuration = 0F;
        for (FrameSlot tile : orderedTiles) {
            AlphaBitmapLayer layer = tile.layer;

            float weight = demoMode ? 3.0F : LayoutUtils.positiveOrDefault(tile.duration);

            // Only the final tile passes true, which changes the final key value of track 7 in
            // buildSegment.
            boolean isLast = lastIndex == index;
            index++;

            // Track 7 spans; with the demo weight of 3 they total 1.213 + 3 + 1.215 = 5.428.
            float[] ratios = floatsOf(new float[]{1.213F, weight, 1.215F});

            float duration = weight + 1.213F + 1.215F;

            // The picked value selects the pan and zoom direction for this tile.
            Timeline timedAnimation;
            // Values 1-3 and 6-8 keep axisY 0, so the tile only zooms. The others start at axisY 1
            // (0, 4-5) or -1 (9-11) and settle at 0. A negative speed grows the zoom and a
            // positive one shrinks it.
            switch (sequencer.getCurrent()) {
                case 0: {
                    float axisX = 0.0F;
                    float axisY = 1.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;

                }
                case 1:
                case 2:
                case 3:{
                    float axisX = 0.0F;
                    float axisY = 0.0F;
                    float speed = -1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 4:
                case 5:{
                    float axisX = 0.0F;
                    float axisY = 1.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 6:
                case 7:
                case 8:{
                    float axisX = 0.0F;
                    float axisY = 0.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 9:
                case 10:{
                    float axisX = 0.0F;
                    float axisY = -1.0F;
                    float speed = 1.0F;
                    timedAnimation = SegmentFactory.buildSegment(axisX, axisY, speed, layer, tile.info.size, ratios, totalDuration, duration, isLast);
                    break;
                }
                case 11: {
                    float axisX = 0.0F;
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

            // Moves the shared picker on for the next tile or the next call.
            sequencer.next();

            // A 5.428 duration moves the next tile's delay forward by 4.211.
            totalDuration += duration + -1.217F;
        }

        return animationSet;
    }

    @Override
    public int getTrackCount() {
        return 256;
    }

    @Override
    public float getStepSize() {
        // Equals the fixed spans 1.213 + 1.215 added to each tile's duration.
        return 2.428F;
    }

    @Override
    public float getStepGap() {
        // The same amount is subtracted from the running offset after each tile.
        return -1.217F;
    }

    @Override
    public int getMinCount() {
        return 15;
    }
}
