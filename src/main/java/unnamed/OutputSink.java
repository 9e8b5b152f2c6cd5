package unnamed;

import java.nio.ByteBuffer;

/**
 * Output sink handles video and audio element samples
 */
public interface OutputSink {
  void open();
  void stop();
  void setFormat(OutputFormat outputFormatIn);
  void setRange(PlaybackState markerStateIn);

  void addTrack(String trackName, OutputFormat format);
  /**
   * The sample bytes are paired with a separate writeSampleInfo call.
   */
  void writeData(ByteBuffer sample);

  void writeSampleInfo(SampleInfo sampleInfo);
}
