/*
 * Groups the container, video and audio formats of one output; a null track format means that
 * track is absent.
 */
package unnamed;

/**
 * Output format for the sink
 */
public final class OutputFormat {
  public ContainerFormat container;
  public VideoFormat video;
  public AudioFormat2 audio;

  public final boolean hasVideo() {
    return video != null;
  }

  public final boolean hasAudio() {
    return audio != null;
  }

  /**
   * New object sharing the same references, with each track whose flag is false dropped.
   */
  public final OutputFormat withTracks(boolean videoTrack, boolean audioTrack) {
    OutputFormat newFormat = new OutputFormat();
    newFormat.container = container;
    newFormat.video = videoTrack ? video : null;
    newFormat.audio = audioTrack ? audio : null;
    return newFormat;
  }
}
