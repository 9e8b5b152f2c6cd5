/*
 * Builds video format descriptions in the inherited store from a codec id, a frame width and a
 * frame height.
 */
package unnamed;

/**
 * Video format with fields for codec and frame size
 */
public final class VideoFormat extends BundleStore {
  public static VideoFormat ofCodec(int codec, int frameWidth, int frameHeight) {
    VideoFormat format = new VideoFormat();
    format.putInt("videoCodec", codec);
    format.putInt("videoWidth", frameWidth);
    format.putInt("videoHeight", frameHeight);
    return format;
  }

  /**
   * Any non-blank codec name throws; only null or whitespace-only names succeed, and they map to
   * codec id -1.
   */
  public static VideoFormat ofCodecName(String codecName, int frameWidth, int frameHeight) {
    if (codecName != null && codecName.trim().length() > 0) {
      throw new EncoderException("Unknown: " + codecName);
    }
    return ofCodec(-1, frameWidth, frameHeight);
  }

  protected VideoFormat() {
    super();
  }
}
