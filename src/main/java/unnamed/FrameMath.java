package unnamed;

/**
 * Utility class for math conversion related to frame sizes
 */
public final class FrameMath {
  public static int scaleFloor(int frames, float frame) {
    // This is frame*frames floored, e.g. 30 frames at 0.5 gives 15; float error can drop exact
    // products by one.
    return (int)Math.floor(frame / (1.0f / frames));
  }

  public static int computeBitrate(int bitrate, int frames, float bitrateScale) {
    // A non-positive scale falls back to 0.1.
    bitrateScale = (bitrateScale > 0.0f) ? bitrateScale : 0.1f;
    // Example: bitrate 1000, 30 frames, scale 0.5 gives 15*1000*3 = 45000; large inputs can
    // overflow int.
    bitrate = (int)(scaleFloor(frames, bitrateScale) * bitrate * 2 * 1.5f);
    return bitrate;
  }
}
