package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Reverse file name comparator.
 */
final class ReverseNameComparator implements Comparator<Object> {
  /**
   * Throws ClassCastException if given anything other than a File.
   */
  @Override
  public final int compare(Object o1, Object o2) {
    File f1 = (File) o1;
    File f2 = (File) o2;
    // Reversed order, so the newest directory name comes first.
    return f2.getName().compareTo(f1.getName());
  }
}
