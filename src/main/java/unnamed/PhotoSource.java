package unnamed;

/**
 * A shared photo: its file path and display name.
 */
public final class PhotoSource {
  public final String path;
  public final String name;

  public PhotoSource(String path, String name) {
    this.path = path;
    this.name = name;
  }
}
