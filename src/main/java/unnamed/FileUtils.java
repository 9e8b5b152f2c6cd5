/*
 * Path-string helpers and file checks for naming and locating media files. They split a path into
 * directory, base name and extension, join the three back, and find a free name by counting up a
 * "(n)" suffix. uniqueFilePath uses splitFileName, joinFilePath and fileExists together, so a
 * change to splitting changes the names it produces.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileUtils
{
    // Returns the extension after the last dot, or "" when the last dot is not in the file name part
    public static String getFileExtension( final String path )
    {
        String extension = "";
        if ( path != null && path.length() > 0 )
        {
            // Example: "/v/clip.mp4" has its dot at 7, after the slash at 2, and gives "mp4";
            // "/a.b/c" has its dot before the last slash and gives "".
            final int dot = path.lastIndexOf("." );
            final int slash = path.lastIndexOf( "/" );
            if ( dot > slash )
            {
                extension = path.substring( dot + 1 );
            }
        }
        return extension;
    }

    public static String getMoviesDirectory()
    {
        final File moviesDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_MOVIES );
        // Creates the directory when missing and returns its path only if it then is a directory,
        // so a failed mkdirs shows up as null.
        if ( moviesDir != null )
        {
            if ( !moviesDir.exists() )
            {
                moviesDir.mkdirs();
            }
            if ( moviesDir.isDirectory() )
            {
                return moviesDir.getAbsolutePath();
            }
        }
        return null;
    }

    public static String getCameraDirectory()
    {
        // DCIM first, and Pictures only when the DCIM lookup gives null; the same create-and-check
        // follows.
        File cameraDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM );
        if ( cameraDir == null )
        {
            cameraDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
        }
        if ( cameraDir != null )
        {
            if ( !cameraDir.exists() )
            {
                cameraDir.mkdirs();
            }
            if ( cameraDir.isDirectory() )
            {
                return cameraDir.getAbsolutePath();
            }
        }
        return null;
    }

    public static boolean canReadFile( final String filePath )
    {
        boolean result = false;
        if ( filePath != null )
        {
            try
            {
                // Readable here means the file could be opened for reading; the stream is closed
                // at once, and a failed close does not change the answer.
                final FileInputStream inputStream = new FileInputStream(filePath);
                result = true;
                try
                {
                    inputStream.close();
                }
                catch ( IOException e )
                {
                    // ignore
                }
            }
            catch ( FileNotFoundException e )
            {
                // ignore
            }
        }
        return result;
    }

    public static boolean fileExists( final String filePath )
    {
        if ( filePath != null )
        {
            final File file = new File(filePath);
            return ( file.isFile() && file.exists() );
        }
        return false;
    }

    public static boolean deleteFile( final String filePath )
    {
        if ( filePath != null )
        {
            final File file = new File(filePath);
            if ( file.isFile() )
            {
                // Only regular files are deleted; a directory or missing path gives false, as does
                // a failed delete.
                return file.delete();
            }
        }
        return false;
    }

    public static String uniqueFilePath( final String desiredPath )
    {
        int index = 0;
        String uniquePath = desiredPath;
        String[] fileNameArray;
        String fileName;
        // Each round strips a trailing "(n)" and continues from n+1. Example: "/m/clip.mp4"
        // exists, so "/m/clip(1).mp4" is tried; if that exists, "1" is parsed, the name goes back
        // to "clip", and "/m/clip(2).mp4" follows.
        for ( ; fileExists( uniquePath ); uniquePath = joinFilePath( fileNameArray[0], fileName + "(" + index + ")", fileNameArray[2] ) )
        {
            fileNameArray = splitFileName( uniquePath );
            fileName = fileNameArray[1];
            int begin = fileName.lastIndexOf("(");
            int end = fileName.lastIndexOf(")");
            // If the text inside the last parentheses does not parse, the name stays whole, so
            // "clip(a)" is followed by "clip(a)(1)".
            if ( begin >= 0 && end >= 0 && begin < end )
            {
                final String tmp = fileName.substring( begin + 1, end );
                try
                {
                    index = Integer.parseInt( tmp );
                    try
                    {
                        fileName = fileName.substring( 0, begin );
                    }
                    catch ( Exception e )
                    {
                        // ignore
                    }
                }
                catch ( Exception e )
                {
                    // ignore
                }
                // A zero or negative number restarts the count, so "clip(-3)" is followed by
                // "clip(1)".
                if ( index <= 0 )
                {
                    index = 0;
                }
            }
            ++index;
        }
        return uniquePath;
    }

    public static final String[] splitFileName( final String filePath )
    {
        // Never null, and each part is "" when absent; the separator and the dot between parts are
        // dropped.
        final String[] result = { "", "", "" };
        if ( filePath != null && !filePath.isEmpty() )
        {
            final int slash = filePath.lastIndexOf( File.separator );
            final int dot = filePath.lastIndexOf( "." );
            // Examples: "clip.mp4" gives "clip" and "mp4"; "a.b/clip" has its dot before the slash
            // and gives "a.b" and "clip"; "/m/.hidden" keeps ".hidden" whole as the name.
            if ( slash < 0 && dot < 0 )
            {
                result[1] = filePath;
            }
            else if ( slash < 0 )
            {
                result[1] = filePath.substring( 0, dot );
                result[2] = filePath.substring( dot + 1 );
            }
            else if ( slash > dot )
            {
                result[0] = filePath.substring( 0, slash );
                result[1] = filePath.substring( slash + 1 );
            }
            else if ( 1 == ( dot - slash ) )
            {
                result[0] = filePath.substring( 0, slash );
                result[1] = filePath.substring( slash + 1 );
            }
            else
            {
                result[0] = filePath.substring( 0, slash );
                result[1] = filePath.substring( slash + 1, dot );
                result[2] = filePath.substring( dot + 1 );
            }
        }
        return result;
    }

    public static final String joinFilePath( final String directory, final String baseFileName, final String extension )
    {
        // Always inserts the separator and the dot, so ("/m", "clip", "") gives "/m/clip." and a
        // null directory gives "/clip.mp4".
        return new StringBuilder().append( directory == null ? "" : directory ).append( File.separator ).append( baseFileName == null ? "" : baseFileName ).append( "." ).append( extension == null ? "" : extension ).toString();
    }
}
