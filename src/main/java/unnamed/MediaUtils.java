/*
 * fileSizeOf returns a readable non-empty file's byte count as a decimal string, or an empty
 * string. matchesFileSize passes that string, together with the entry, to Pack.hashMatches.
 */
package unnamed;

import java.io.File;

public final class MediaUtils {

    public static String fileSizeOf(String url) {
        String size = "";
        if(FileUtils.canReadFile(url)) {
            long part = (new File(url)).length();
            if(part > 0L) {
                size = String.valueOf(part);
            }
        }
        return size;
    }

    public static boolean matchesFileSize(PackAccessor media) {
        String size = fileSizeOf(media.getRequiredString("url"));
        return Pack.hashMatches(media, size);
    }
}
