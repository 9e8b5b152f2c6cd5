/*
 * Resolves writable storage directories and lists files. getStorageDir builds a directory from
 * appName and folderName and creates it when missing. It returns the directory's absolute path
 * ending in a separator, or null when any check fails. listFilesMatching returns the absolute
 * paths of matching entries, newest first.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

public final class StorageUtils {

    public static String getStorageDir(String appName, String folderName) {
        try {
            String state = Environment.getExternalStorageState();
            // Compares with the state string for mounted external storage. Any other state,
            // read-only included, returns null.
            if(!"mounted".equals(state)) {
                return null;
            }

            if(TextUtils.isEmpty(appName)) {
                return null;
            }

            String folder;
            if(TextUtils.isEmpty(folderName)) {
                folder = "";
            } else {
                folder = folderName;
            }

            // appName is used as the path itself and is not resolved against the external storage
            // root.
            File appDir = new File(new File(appName), folder);
            if(!appDir.exists() && !appDir.mkdirs()) {
                return null;
            }

            if(!appDir.isDirectory() || !appDir.canWrite()) {
                return null;
            }

            // concat with file separator
            CharSequence charSequence = appDir.getAbsolutePath() + File.separatorChar;
            return charSequence.toString();

        } catch(SecurityException security) {
        }
        return null;
    }

    public static String[] listFilesMatching(String path, String fileMask) {
        if(path == null) {
            return null;
        }

        File startPath = new File(path);
        if(!startPath.isDirectory()) {
            return null;
        }
        File[] files = startPath.listFiles(new NameFragmentFilter(fileMask));
        // listFiles returns null on an I/O error, and that gives an empty array here, while a bad
        // path returns null above.
        if(files == null) {
            return new String[0];
        }

        if(files.length > 1) {
            Arrays.sort(files, new FileDateComparator());
        }

        String[] names = new String[files.length];
        for(int i = 0; i < files.length; ++i) {
            names[i] = files[i].getAbsolutePath();
        }

        return names;
    }
}
