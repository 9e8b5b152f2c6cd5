package unnamed;

/**
 * Marker state holding a start and an end marker
 */
public final class PlaybackState {
  public StartMarker startMarker;
  public EndMarker endMarker;

  public PlaybackState() {
    // Both markers start as null, meaning no range is set.
    reset();
  }

  public final void reset() {
    startMarker = null;
    endMarker = null;
  }
}
