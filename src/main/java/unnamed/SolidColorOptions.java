package unnamed;

public final class SolidColorOptions extends aew {

  public final int color;

  SolidColorOptions(int color, byte __p) {
    this(color);
  }

  private SolidColorOptions(int color) {
    this.color = color;
  }
}
