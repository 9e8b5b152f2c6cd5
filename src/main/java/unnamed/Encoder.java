/*
 * Contract for an encoder: configure it, start it on a path and format, write frames, then finish.
 */
package unnamed;

public interface Encoder {
  TrackOutput getConfig();
  void setConfig(TrackOutput configIn);

  void start(String outputPath, OutputFormat outputFormat);
  void finish();
  void close();
  void reset();

  BufferedFrame getFrame();
  void writeFrame(BufferedFrame frame);
}
