/*
 * Immutable holder of one color int, created only from within this package.
 */
package unnamed;

public final class SolidColorOptions {

  public final int color;

  SolidColorOptions(int color, byte __p) {
    this(color);
  }

  private SolidColorOptions(int color) {
    this.color = color;
  }
}
