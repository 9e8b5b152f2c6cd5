/*
 * Turns a file extension into a container format id stored under a single key.
 */
package unnamed;

/**
 * Video container format
 */
public final class ContainerFormat extends BundleStore {
  /**
   * Matching ignores case: "MP4" gives 0 and "webm" gives 1; anything else, including null,
   * throws.
   */
  public static ContainerFormat fromExtension(String extension) {
    int formatId;
    if ("mp4".equalsIgnoreCase(extension)) {
      formatId = 0;
    } else if ("webm".equalsIgnoreCase(extension)) {
      formatId = 1;
    } else {
      throw new EncoderException("Unknown: " + extension);
    }
    ContainerFormat format = new ContainerFormat();
    format.putInt("containerFormat", formatId);
    return format;
  }

  protected ContainerFormat() {
    super();
  }
}
