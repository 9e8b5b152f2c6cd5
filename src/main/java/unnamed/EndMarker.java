package unnamed;

/**
 * End marker holding a position
 */
public final class EndMarker {
  public final Vector3 position;

  public EndMarker(Vector3 position) {
    // The position is stored by reference, not copied.
    this.position = position;
  }
}
