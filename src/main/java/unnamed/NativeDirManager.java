/*
 * Creates and lists timestamp-named version directories under a "native" folder in the provider's
 * base directory. createVersionDir makes that folder on demand plus a child named after the
 * current millisecond. listVersionDirs returns the child directories, newest name first.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * Manages native version directory creation and listing.
 */
final class NativeDirManager implements VersionDirHandler {

  private final BaseDirProvider dirProvider;
  private static final FileFilter directoryFilter = new DirectoryFilter();

  public NativeDirManager(BaseDirProvider dirProvider) {
    this.dirProvider = dirProvider;
  }

  private File getNativeDir() {
    return new File(dirProvider.getBaseDir(), "native");
  }

  @Override
  public final File createVersionDir() {
    File nativeDir = getNativeDir();
    if (!nativeDir.isDirectory()) {
      if (!nativeDir.mkdir()) {
        return null;
      }
    }

    long nowMillis = System.currentTimeMillis();
    File result = new File(nativeDir, Long.toString(nowMillis));
    // If a directory with this timestamp already exists, mkdir fails and null is returned.
    if (result.mkdir()) {
      return result;
    }

    return null;
  }

  @Override
  public final TreeSet<File> listVersionDirs() {
    File dir = getNativeDir();
    if (!dir.isDirectory()) {
      return new TreeSet<File>();
    }

    File[] files = dir.listFiles(directoryFilter);
    // Names compare as strings, which matches numeric age only while timestamps share a digit
    // count.
    TreeSet<File> versionDirs =
        new TreeSet<File>(new ReverseNameComparator());
    versionDirs.addAll(Arrays.asList(files));
    return versionDirs;
  }

}
