/*
 * Pairs a size with a success flag; toString prints it as [size,S] or [size,F].
 */
package unnamed;

public final class Outcome {

  public final Dimensions size;
  public final boolean success;

  public Outcome(Dimensions size, boolean success) {
    this.size = size;
    this.success = success;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append('[').append(size).append(',').append(success ? "S" : "F").append(']');
    return sb.toString();
  }
}
