package unnamed;

import android.graphics.Rect;

/**
 * Immutable values class for width and height.
 */
public final class Dimensions {
  public final int width, height;

  /**
   * Create dimensions with the specified width and height
   * @param width Width required
   * @param height Height required
   */
  public Dimensions(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Create dimensions from a rectangle
   * @param rect Rectangle to read dimensions from
   */
  public Dimensions(Rect rect) {
    // The absolute value keeps the size non-negative even for an inverted rectangle.
    this(Math.abs(rect.right - rect.left), Math.abs(rect.bottom - rect.top));
  }

  /**
   * Extract dimensions from another dimension set
   * @param other Dimension to extract from
   */
  public Dimensions(Dimensions other) {
    // A null source gives 0x0, which isValid rejects.
    width = other != null ? other.width : 0;
    height = other != null ? other.height : 0;
  }

  private float aspectRatio() {
    // A zero height gives Infinity or NaN rather than throwing, so callers should check isValid
    // first.
    return (float) width / (float) height;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null)
      return false;
    if (this == other)
      return true;
    if (other instanceof Dimensions) {
      Dimensions o = (Dimensions) other;
      return width == o.width && height == o.height;
    }
    return false;
  }

  @Override
  public final String toString() {
    return (width + "x" + height);
  }

  @Override
  public final int hashCode() {
    // Masking keeps negative ints from sign-extending into the other half, so each side gets its
    // own 32 bits.
    final long wd = 0xffffffffL & (long) width;
    final long ht = 0xffffffffL & ((long) height);
    return ((Long)(wd<<32 | ht)).hashCode();
  }

  /**
   * Computes dimensions for an aspect ratio that fits entirely within the max dimensions. This will compute maximum
   * multiples that fit only when the aspect ratios are different
   *
   * @param aspectRatio Aspect ratio required. Only width and height are read.
   * @param maxDimensions Maximum dimensions that the new dimensions need to fit into
   * @return New dimensions made by scaling the aspect ratio up or down, depending on maximum bounds allowed
   */
  public static Dimensions shrinkToFit(Dimensions aspectRatio, Dimensions maxDimensions) {
    int width = maxDimensions.width;
    // This starts from the full max width; e.g. a 16:9 ratio with max 1000x500 gives 1000x563,
    // which is too tall, so it becomes 889x500.
    int height = Math.round(width / aspectRatio.aspectRatio());
    if (height > maxDimensions.height) {
      height = maxDimensions.height;
      width = Math.round(height * aspectRatio.aspectRatio());
    }
    return new Dimensions(width, height);
  }

  /**
   * Computes dimensions for an aspect ratio that covers the given dimensions entirely.
   *
   * @param aspectRatio Aspect ratio required. Only width and height are read.
   * @param maxDimensions Dimensions that the new dimensions need to cover
   * @return New dimensions made by scaling the aspect ratio up or down until both sides cover the given dimensions
   */
  public static Dimensions growToFit(Dimensions aspectRatio, Dimensions maxDimensions) {
    int width = maxDimensions.width;
    int height = Math.round(width / aspectRatio.aspectRatio());
    // Mirror of shrinkToFit: with a 16:9 ratio and a 1000x800 target, 1000x563 is too short, so it
    // becomes 1422x800.
    if (height < maxDimensions.height) {
      height = maxDimensions.height;
      width = Math.round(height * aspectRatio.aspectRatio());
    }
    return new Dimensions(width, height);
  }

  /**
   * Clamps the dimensions to only shrink down to the provided clamp. This does not attempt to grow or enlarge the dimensions.
   * @param dimensions Dimensions to apply the clamp to
   * @param clamp Dimensions that act as a clamp
   * @return Clamped dimensions. If the dimensions already fit within the clamp, they are returned as they are.
   */
  public static Dimensions clampToFit(Dimensions dimensions, Dimensions clamp) {
    // The same instance is returned when it already fits; otherwise its own ratio is shrunk into
    // the clamp.
    Dimensions result = dimensions;
    if (result.width > clamp.width || result.height > clamp.height) {
      result = shrinkToFit(dimensions, clamp);
    }
    return result;
  }


  /**
   * Validate whether dimensions are usable
   * @param dimensions The dimensions to check
   * @return True if dimensions are usable (width and height positive integers), false otherwise
   */
  public static boolean isValid(Dimensions dimensions) {
    boolean result = dimensions != null;
    if (result) {
      if (dimensions != null) {
        result =  dimensions.width > 0 && dimensions.height > 0;
      }
    }
    return result;
  }
}
