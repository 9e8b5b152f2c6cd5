package unnamed;

import java.io.File;
import java.util.TreeSet;

/**
 * Creates and lists the per-version directories under a base directory.
 */
interface VersionDirHandler {
    File createVersionDir();

    /**
     * The TreeSet orders the directories by File.compareTo, that is by path name.
     */
    TreeSet<File> listVersionDirs();
}
