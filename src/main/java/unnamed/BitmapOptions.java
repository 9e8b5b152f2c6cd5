/*
 * Settings for a blank bitmap source: its size and an optional background color.
 */
package unnamed;

public final class BitmapOptions
  extends SourceConfig {

  public Dimensions size;

  public Integer backgroundColor;

  protected BitmapOptions() {
    super(null);
  }
}
