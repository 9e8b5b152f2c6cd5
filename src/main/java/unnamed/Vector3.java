/*
 * Mutable triple of doubles with sums of selected components; the default constructor gives (-1,
 * 0, 0).
 */
package unnamed;

public final class Vector3 {
  public double x, y, z;

  public Vector3() {
    this(-1., 0., 0.);
  }

  public Vector3(double x, double y, double z) {
    setValues(x, y, z);
  }

  private void setValues(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Sum of all three components, e.g. (1, 2, 3) gives 6.
   */
  public final double total() {
    return sumXY() + z;
  }

  public final double sumXY() {
    return x + y;
  }

  public final double sumZY() {
    return z + y;
  }

  @Override
  public final String toString() {
    // Prints as x/y:z, e.g. 1.0/2.0:3.0.
    return String.valueOf(x) + "/" + String.valueOf(y) + ":" + String.valueOf(z);
  }

}
