/*
 * Accepts only paths that exist as directories, rejecting files and missing paths.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Directory filter.
 */
final class DirectoryFilter implements FileFilter {
  @Override
  public final boolean accept(File pathname) {
    return pathname.isDirectory();
  }
}
