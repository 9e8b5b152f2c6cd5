package unnamed;

/**
 * Start marker holding a position
 */
public final class StartMarker {
  public final Vector3 position;

  public StartMarker(Vector3 position) {
    this.position = position;
  }
}
