/*
 * Resolves content and file URIs to MIME types, display names and file paths, and asks the media
 * scanner to index files. getFilePath tries getPathFromUri first, which handles document-provider
 * URIs by their document ids, plain file URIs, and then any content URI through its _data column.
 * Only when that yields nothing does getPathFromDescriptor open the URI and read the descriptor's
 * link target. Row reads go through queryColumn and queryDataPath, which close their cursors and
 * turn several provider errors into null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.List;

public class UriUtils
{
    private static final String TAG = "vr";

    private UriUtils()
    {
    }

    public static String getMimeType( final Context context, final Uri uri )
    {
        String type;
        // Content URIs ask the resolver, which may return null; other schemes use the URI string's
        // extension, lowercased first, so "clip.MP4" still maps, while an unknown extension gives
        // null.
        if ( uri.getScheme().equals( "content" ) )
        {
            final ContentResolver cr = context.getContentResolver();
            type = cr.getType( uri );
        }
        else
        {
            final String fileExtension = MimeTypeMap.getFileExtensionFromUrl( uri.toString() );
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension( fileExtension.toLowerCase() );
        }
        return type;
    }

    public static String getMimeTypeFromPath( final String path )
    {
        // A path with no extension yields an empty extension and then a null type.
        final String fileExtension = MimeTypeMap.getFileExtensionFromUrl( path );
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension( fileExtension.toLowerCase() );
    }

    public static void scanFile( final Context context, final File file )
    {
        try
        {
            // From API 19 the scanner connection indexes the absolute path; older versions send
            // the scan broadcast with a file URI. Failures are swallowed.
            if ( Build.VERSION.SDK_INT >= 19 )
            {
                MediaScannerConnection.scanFile( context, new String[] { file.getAbsolutePath() }, null, new ScanCompletedListener() );
            }
            else
            {
                final Uri uri = Uri.fromFile( file );
                context.sendBroadcast( new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri ) );
            }
        }
        catch ( final Exception e )
        {
            // ignore
        }
    }

    private static boolean isContentUri( final Uri uri )
    {
        return uri != null && "content".equals( uri.getScheme() );
    }

    /**
     * This and the next two checks match the platform's external storage, downloads and media
     * document providers by authority; each is null-safe.
     */
    private static boolean isExternalStorageDocument( final Uri uri )
    {
        return uri != null && "com.android.externalstorage.documents".equals( uri.getAuthority() );
    }

    private static boolean isDownloadsDocument( final Uri uri )
    {
        return uri != null && "com.android.providers.downloads.documents".equals( uri.getAuthority() );
    }

    private static boolean isMediaDocument( final Uri uri )
    {
        return uri != null && "com.android.providers.media.documents".equals( uri.getAuthority() );
    }

    @TargetApi( Build.VERSION_CODES.N )
    private static String getPathFromUri( final Context context, final Uri uri )
    {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // Document URIs are dispatched by authority. If the local or external storage branch finds
        // no path, control falls through to the _data query at the end, since document URIs use
        // the content scheme.
        if ( isKitKat && DocumentsContract.isDocumentUri( context, uri ) )
        {
            // LocalStorageProvider check
            final boolean isLocalStorageDoc;
            if ( uri != null )
            {
                final String authority = uri.getAuthority();
                // For these authorities, the document id is itself an absolute path, and it is
                // returned only if that file exists.
                isLocalStorageDoc = "com.ianhanniballake.localstorage.documents".equals( authority ) || authority.endsWith( ".localstorage.documents" );
            }
            else
            {
                isLocalStorageDoc = false;
            }
            if ( isLocalStorageDoc )
            {
                final String id = DocumentsContract.getDocumentId( uri );
                if ( !TextUtils.isEmpty( id ) )
                {
                    final File file = new File( id );
                    if ( file.exists() )
                    {
                        final String filePath = id;
                        return filePath;
                    }
                }
            }
            else if ( isExternalStorageDocument( uri ) )
            {
                // ExternalStorageProvider
                final String docId = DocumentsContract.getDocumentId( uri );
                // Ids look like "primary:DCIM/a.jpg": the part before the colon names the volume
                // and the rest is the path within it, so "primary" gives "DCIM/a.jpg" under the
                // external storage directory. An id with no colon gives no path here.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                if ( split.length > 1 )
                {
                    if ( "primary".equalsIgnoreCase( type ) )
                    {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    else
                    {
                        // Other volumes are found by comparing their UUID with the part before the
                        // colon, and the volume's root is joined with the rest.
                        final StorageManager sm = (StorageManager)context.getSystemService( Context.STORAGE_SERVICE );
                        try
                        {
                            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) // API 24 and later
                            {
                                final List< StorageVolume > volumeList = sm.getStorageVolumes();
                                final Class< ? > volume = StorageVolume.class;
                                // getPath is called through reflection; a failed lookup or call
                                // ends the search through the catch below, with no path.
                                final Method getPath = volume.getMethod( "getPath" );
                                for ( final StorageVolume x : volumeList )
                                {
                                    final String uuid = x.getUuid();
                                    if ( uuid != null && uuid.equals( type ) )
                                    {
                                        final String path = (String)getPath.invoke( x );
                                        return path + "/" + split[1];
                                    }
                                }
                            }
                            else // API 23 and earlier
                            {
                                // Before API 24 the volume list itself comes from getVolumeList by
                                // reflection, and each entry's UUID and path are read the same
                                // way.
                                final Class< ? > volume = Class.forName("android.os.storage.StorageVolume");
                                final Method getPath = volume.getMethod( "getPath" );
                                final Method getVolumeList = sm.getClass().getMethod( "getVolumeList" );
                                final Method getUuid = volume.getMethod( "getUuid" );
                                // These lookups only check that the methods exist; a missing one
                                // throws, and the catch turns that into no path.
                                volume.getMethod( "getState" );
                                volume.getMethod( "isPrimary" );
                                volume.getMethod( "isEmulated" );
                                // The returned array's element type is not known here, so
                                // java.lang.reflect.Array reads its length and entries.
                                final Object result = getVolumeList.invoke( sm );
                                final int length = Array.getLength( result );
                                for ( int i = 0; i < length; ++i )
                                {
                                    final Object storageVolumeElement = Array.get( result, i );
                                    final String uuid = (String)getUuid.invoke(storageVolumeElement);
                                    if ( uuid != null && uuid.equals( type ) )
                                    {
                                        final String path = (String)getPath.invoke( storageVolumeElement );
                                        return path + "/" + split[1];
                                    }
                                }
                            }
                        }
                        catch ( Exception x )
                        {
                            // ignore
                        }
                    }
                }
            }
            else if ( isDownloadsDocument( uri ) )
            {
                // DownloadsProvider
                final String id2 = DocumentsContract.getDocumentId( uri );
                // Ids are either "raw:" followed by an absolute path, which is returned when that
                // file exists, or a numeric row id.
                final String[] split2 = id2.split( ":" );
                final String type = split2[0];
                if ( split2.length > 1 && "raw".contentEquals( type ) )
                {
                    final File file = new File( split2[1] );
                    if ( file.exists() )
                    {
                        return file.getAbsolutePath();
                    }
                }
                try
                {
                    final Uri contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ), Long.valueOf( id2 ).longValue() );
                    return queryDataPath( context, contentUri, null, null );
                }
                catch ( Exception ex )
                {
                    return null;
                }
            }
            else if ( isMediaDocument( uri ) )
            {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId( uri );
                // Ids look like "image:42": the type picks the external media table, and 42 is
                // matched against _id.
                final String[] split3 = docId.split( ":" );
                final String type = split3[0];
                // An unknown media type leaves the uri null, and then no path is returned.
                Uri contentUri = null;
                if ( "image".equals( type ) )
                {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "video".equals( type ) )
                {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "audio".equals( type ) )
                {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = "_id=?";
                final String[] selectionArgs = { split3[1] };
                return contentUri != null ? queryDataPath( context, contentUri, selection, selectionArgs ) : null;
            }
        }
        // File
        else if ( uri != null && "file".equals( uri.getScheme() ) )
        {
            // Reached only for URIs that are not documents; the path is returned without checking
            // that the file exists.
            return uri.getPath();
        }
        // MediaStore (and general)
        if ( isContentUri( uri ) )
        {
            return queryDataPath( context, uri, null, null );
        }
        return null;
    }

    @TargetApi( Build.VERSION_CODES.KITKAT )
    public static String getDisplayName( final Context context, final Uri uri )
    {
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String displayName = null;
        // Document URIs first try the TITLE of the downloads or media row behind them, then their
        // own DISPLAY_NAME; external storage documents go straight to DISPLAY_NAME. The first
        // non-empty value is returned.
        if ( isKitKat && DocumentsContract.isDocumentUri( context, uri ) )
        {
            if ( isExternalStorageDocument( uri ) )
            {
                // ExternalStorageProvider
            }
            else if ( isDownloadsDocument( uri ) )
            {
                // DownloadsProvider
                final String id = DocumentsContract.getDocumentId( uri );
                try
                {
                    // Uses the same numeric-id mapping as the path lookup; a non-numeric id is
                    // caught and leaves the name null, so DISPLAY_NAME is tried next.
                    final Uri contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ), Long.valueOf( id ).longValue() );
                    displayName = queryColumn( context, contentUri, MediaStore.MediaColumns.TITLE );
                }
                catch ( Exception ex )
                {
                    displayName = null;
                }
            }
            else if ( isMediaDocument( uri ) )
            {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId( uri );
                final String[] split = docId.split( ":" );
                final String type = split[0];
                Uri contentUri = null;
                // An id with no colon, or an unknown type, skips the TITLE lookup; "audio:42"
                // reads TITLE from row 42 of the external audio table.
                if ( split.length > 1 )
                {
                    if ( "audio".equals( type ) )
                    {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ( "video".equals( type ) )
                    {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ( "image".equals( type ) )
                    {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    if ( contentUri != null )
                    {
                        try
                        {
                            displayName = queryColumn( context, ContentUris.withAppendedId( contentUri, Long.valueOf( split[1] ).longValue() ), MediaStore.MediaColumns.TITLE );
                        }
                        catch ( Exception ex2 )
                        {
                            displayName = null;
                        }
                    }
                }
            }
            if ( TextUtils.isEmpty( displayName ) )
            {
                displayName = queryColumn( context, uri, MediaStore.MediaColumns.DISPLAY_NAME );
            }
            if ( !TextUtils.isEmpty( displayName ) )
            {
                return displayName;
            }
        }
        // Non-document content URIs, and document URIs that gave no name, try TITLE and then
        // DISPLAY_NAME, so for a document URI the DISPLAY_NAME query runs a second time.
        if ( isContentUri( uri ) )
        {
            displayName = queryColumn( context, uri, MediaStore.MediaColumns.TITLE );
        }
        if ( TextUtils.isEmpty( displayName ) )
        {
            displayName = queryColumn( context, uri, MediaStore.MediaColumns.DISPLAY_NAME );
        }
        return displayName;
    }

    private static String queryColumn( final Context context, final Uri contentUri, final String column )
    {
        final ContentResolver contentResolver = context.getContentResolver();
        final Cursor cursor;
        try
        {
            // Only the requested column is projected, and only the first row is read.
            cursor = contentResolver.query( contentUri, new String[] { column }, null, null, null );
        }
        catch ( IllegalArgumentException e )
        {
            // A provider that rejects the column gives no name, as a missing column does.
            return null;
        }
        if ( cursor != null )
        {
            try
            {
                // On an empty cursor the read below throws; that is caught and printed, null is
                // returned, and the cursor is closed in every case.
                cursor.moveToFirst();
                return cursor.getString( cursor.getColumnIndexOrThrow( column ) );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            finally
            {
                cursor.close();
            }
        }
        return null;
    }

    private static String queryDataPath( final Context context, final Uri uri, final String selection, final String[] selectionArgs )
    {
        Cursor cursor = null;
        String result = null;
        // _data is the MediaStore path column. A null selection takes the first row the URI
        // returns, while the media branch passes "_id=?" with the row id.
        final String column = "_data";
        final String[] projection = { column };
        try
        {
            final ContentResolver cr = context.getContentResolver();
            cursor = cr.query( uri, projection, selection, selectionArgs, null );
            // No row or a null cursor gives null, as do the three exception types caught below;
            // any other exception reaches the caller after the finally block closes the cursor.
            if ( cursor != null && cursor.moveToFirst() )
            {
                result = cursor.getString( cursor.getColumnIndexOrThrow( column ) );
            }
        }
        catch ( IllegalArgumentException e1 )
        {
            // A rejected or missing column gives no path.
        }
        catch ( SecurityException e2 )
        {
            // ignore
        }
        catch ( UnsupportedOperationException e3 )
        {
            // ok
        }
        finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }
        }
        return result;
    }

    private static String getPathFromDescriptor( final Context context, final Uri uri )
    {
        ParcelFileDescriptor pfd = null;
        final ContentResolver contentResolver = context.getContentResolver();
        try
        {
            // The URI is opened read-only just to learn which file backs the descriptor; the
            // finally block closes the descriptor on every path, including the early returns.
            pfd = contentResolver.openFileDescriptor( uri, "r" );
            if ( pfd != null )
            {
                final String resolvedPath = FdPathReader.getFilePath( pfd );
                // An empty result, including the empty string FdPathReader gives on an I/O error,
                // falls through to null.
                if ( !TextUtils.isEmpty( resolvedPath ) )
                {
                    final File file = new File( resolvedPath );
                    if ( file.canRead() )
                    {
                        return resolvedPath;
                    }
                    // An unreadable path under /data gives null without trying the storage
                    // remapping.
                    if ( resolvedPath.startsWith( "/data" ) )
                    {
                        return null;
                    }
                    // Otherwise the target is rewritten onto the first storage path whose last
                    // component occurs in it, keeping the text from that name's first occurrence.
                    // Example: storage path "/storage/sdcard1" and target
                    // "/mnt/media_rw/sdcard1/Movies/a.mp4" give "/storage/sdcard1/Movies/a.mp4";
                    // no match gives null.
                    final String[] paths = StorageVolumes.getStoragePaths( context );
                    for ( final String path : paths )
                    {
                        final File storageDirectory = new File( path );
                        final String name = storageDirectory.getName();
                        if ( resolvedPath.contains( name ) )
                        {
                            final String newPath = storageDirectory.getParent() + File.separatorChar + resolvedPath.substring( resolvedPath.indexOf( name ) );
                            return newPath;
                        }
                    }
                    return null;
                }
            }
        }
        catch ( Exception x )
        {
            x.printStackTrace();
        }
        finally
        {
            if ( pfd != null )
            {
                try
                {
                    pfd.close();
                }
                catch ( IOException ex )
                {
                    // ignore
                }
            }
        }
        return null;
    }

    public static String getFilePath( final Context context, final Uri uri )
    {
        // The URI-based lookup runs first; the descriptor fallback runs only when it returns null
        // or an empty string.
        String path = getPathFromUri( context, uri );
        if ( TextUtils.isEmpty( path ) )
        {
            path = getPathFromDescriptor( context, uri );
        }
        return path;
    }

}
