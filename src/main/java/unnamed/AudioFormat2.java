/*
 * Builds audio format descriptions as key/value entries in the inherited store, set through the
 * static factories and adjusted with setAudioParams.
 */
package unnamed;

/**
 * Audio format with fields for codec, channels and sample rate
 */
public final class AudioFormat2 extends BundleStore {
  public static AudioFormat2 ofCodec(int codec, int channels, int sampleRate) {
    AudioFormat2 format = new AudioFormat2();
    format.putInt("audioCodec", codec);
    format.setAudioParams(channels, sampleRate);
    return format;
  }

  /**
   * Any non-blank name throws; only null or whitespace-only names succeed, and they map to codec
   * id -1.
   */
  public static AudioFormat2 ofCodecName(String codecName, int channels, int sampleRate) {
    if (codecName != null && codecName.trim().length() > 0) {
      throw new EncoderException("Unknown: " + codecName);
    }
    return ofCodec(-1, channels, sampleRate);
  }

  protected AudioFormat2() {
    super();
  }

  /**
   * Returns this, so calls can be chained after a factory.
   */
  public final AudioFormat2 setAudioParams(int channels, int sampleRate) {
    putInt("audioChannels", channels);
    putInt("audioSampleRate", sampleRate);
    return this;
  }
}
