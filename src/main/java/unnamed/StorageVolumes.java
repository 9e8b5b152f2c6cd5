package unnamed;

import android.support.v4.content.ContextCompat;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StorageVolumes {
  private final static String LOG_TAG = "wa";

  private final static String externalStorage = System.getenv("EXTERNAL_STORAGE");
  private final static String sdcardStorage = System.getenv("EXTERNAL_SDCARD_STORAGE");
  private final static String docomoStorage = System.getenv("EXTERNAL_STORAGE_DOCOMO");
  private final static String sdStorage = System.getenv("EXTERNAL_SD_STORAGE");
  private final static String secondaryStorage = System.getenv("SECONDARY_STORAGE");
  private final static String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");

  private final static Pattern SLASH_PATTERN = Pattern.compile("/");

  /**
   * Query storage volumes through the app's external files directories and strip the app-specific part of each
   * path, skipping the primary external files directory.
   *
   * @param context Android context with the getExternalFilesDirs methods
   * @return String array of storage paths: the volume root when it is writable, else the app directory on that
   * volume when that one is writable, else the volume root
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static String[] getStoragePaths(Context context) {
    // Final set of paths
    final List<String> paths = new ArrayList<>();
    // Primary external files directory of the app
    File appLocal = context.getExternalFilesDir(null);
    // Get all external storage associated volumes with the app
    File[] files = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? ContextCompat.getExternalFilesDirs(context, null) : context.getExternalFilesDirs(null);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The return value of this call is discarded.
      context.getExternalMediaDirs();
    }
    for (File file : files) {
      // Null entries are skipped, since an unmounted volume can appear as null.
      if (file != null && !file.equals(appLocal)) {
        // Stripping from "/Android/data" leaves the volume root, e.g.
        // "/storage/X/Android/data/pkg/files" becomes "/storage/X".
        int index = file.getAbsolutePath().lastIndexOf("/Android/data");
        if (index >= 0) {
          String resolved = file.getAbsolutePath().substring(0, index);
          try {
            // Canonicalising resolves symlinks; on failure the stripped path is kept.
            resolved = new File(resolved).getCanonicalPath();
          } catch (IOException e) {
            // Keep non-canonical path
          }
          // Prefer the volume root when it is writable
          boolean resolvedWritable = isWritable(new File(resolved));
          boolean originalWritable = isWritable(file);

          if (resolvedWritable) {
            paths.add(resolved);
          } else if (originalWritable) {
            paths.add(file.getAbsolutePath());
          } else {
            // When nothing is writable the root is still listed, so callers must not assume that
            // an entry can be written.
            paths.add(resolved);
          }
        }
      }
    }

    // Entries without "/Android/data" are dropped entirely.
    return paths.toArray(new String[paths.size()]);
  }

  /**
   * Check that there is usable space on this directory
   *
   * @param file Path to check for usable space
   * @return True if there's usable space, false otherwise. Return false too on exception
   */
  private static boolean hasUsableSpace(File file) {
    try {
      // Space is checked first so that full or missing volumes skip the temporary file write.
      return file.exists() && file.getFreeSpace() > 0;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Check that a temporary file can be created in this directory
   *
   * @param file Directory to check
   * @return True if a temporary file could be created, false otherwise. Return false too on exception
   */
  private static boolean isWritable(File file) {
    File testFile = null;
    try {
      if (hasUsableSpace(file) && file.canWrite()) {
        // A real file creation is the proof of writability, because canWrite alone can report true
        // on read-only mounts.
        testFile = File.createTempFile("wrt", null, file);
        return testFile.exists();
      }
      return false;
    } catch (Exception e) {
      return false;
    } finally {
      if (testFile != null) {
        try {
          // The probe file is removed on every path.
          testFile.delete();
        } catch (Exception ignored) {
        }
      }
    }
  }
}
