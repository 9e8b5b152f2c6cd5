/*
 * Finds the file behind an open descriptor by resolving its link under /proc/self/fd, with
 * readlink from Lollipop on and canonical-path resolution before that.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

final class FdPathReader
{
    public static String getFilePath( final ParcelFileDescriptor pfd )
    {
        try
        {
            final File procfsFdPath = new File( "/proc/self/fd/" + pfd.getFd() );

            final String resolvedPath;
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
            {
                resolvedPath = Os.readlink( procfsFdPath.getAbsolutePath() );
            }
            else
            {
                resolvedPath = procfsFdPath.getCanonicalPath();
            }

            // A target that does not start with '/', or that still points into /proc or /fd, is
            // not a real file path and gives null.
            if ( !TextUtils.isEmpty( resolvedPath )
                 && resolvedPath.charAt( 0 ) == '/'
                 && !resolvedPath.startsWith( "/proc/" )
                 && !resolvedPath.startsWith( "/fd/" ) )
            {
                return resolvedPath;
            }

            return null;
        }
        catch ( IOException ioe )
        {
            // An I/O failure gives an empty string rather than null; callers testing with
            // TextUtils.isEmpty treat both as no path.
            return "";
        }
        catch ( Exception x )
        {
            return null;
        }

    }
}
