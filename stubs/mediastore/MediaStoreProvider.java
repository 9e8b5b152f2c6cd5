// Stand-in for the device's media store provider (authority "media"), which the Robolectric host lacks.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (the system media provider behind the "media" authority),
 * which the Robolectric host does not have. Declared in the manifest, so it is installed when the
 * app starts. Each call lists the image, video and audio files found under the external storage
 * folders into an in-memory SQLite table with the media store's columns (a file keeps its _id while
 * it exists), then runs the caller's selection and sort order on it the way the media store does:
 * WHERE (selection) ORDER BY order. A delete removes the matching rows and their files.
 */
public final class MediaStoreProvider extends ContentProvider {
    private static final String[] TYPES = {"images", "audio", "video"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return builder(uri).query(scan(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor rows = builder(uri).query(scan(), new String[] {"_id", "_data"}, selection, selectionArgs, null, null, null);
        int count = 0;
        try {
            while (rows.moveToNext()) {
                new File(rows.getString(1)).delete();
                count += db.delete("files", "_id = " + rows.getLong(0), null);
            }
        } finally {
            rows.close();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The device's media store answers vnd.android.cursor.dir/image for the image list; this
        // stub answers with the view name, so images lists give vnd.android.cursor.dir/images.
        return (uri.getPathSegments().size() > 3 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The device's media store accepts new rows; in this stub insert always throws.
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The device's media store accepts updates; in this stub update always throws.
        throw new UnsupportedOperationException("update " + uri);
    }

    /** content://media/external/{images|video|audio}/media[/id] reads the view of that type. */
    private static SQLiteQueryBuilder builder(Uri uri) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        if (uri.getPathSegments().size() > 3) {
            builder.appendWhere("_id = " + Long.parseLong(uri.getPathSegments().get(3)));
        }
        return builder;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 3 && "media".equals(segments.get(2))) {
            for (String type : TYPES) {
                if (type.equals(segments.get(1))) {
                    return type;
                }
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** Brings the table in line with the files now on external storage. */
    private SQLiteDatabase scan() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                    + " media_type INTEGER, mime_type TEXT, title TEXT, _display_name TEXT, _size INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                    + " date_modified INTEGER)");
            for (int i = 0; i < TYPES.length; i++) {
                db.execSQL("CREATE VIEW " + TYPES[i] + " AS SELECT * FROM files WHERE media_type = " + (i + 1));
            }
        }
        Cursor rows = db.query("files", new String[] {"_data"}, null, null, null, null, null);
        try {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(0)).isFile()) {
                    db.delete("files", "_data = ?", new String[] {rows.getString(0)});
                }
            }
        } finally {
            rows.close();
        }
        // the external storage folders: the storage root and the shared folders (apart on a test host)
        File[] roots = {
                Environment.getExternalStorageDirectory(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
        };
        List<String> scanned = new ArrayList<>();
        for (File root : roots) {
            add(root, scanned);
        }
        return db;
    }

    /** Adds the media files under the folder, once for a folder also under an earlier root. */
    private void add(File folder, List<String> scanned) {
        if (folder == null) {
            return;
        }
        String path = folder.getAbsolutePath();
        for (String done : scanned) {
            if (path.equals(done) || path.startsWith(done + File.separator)) {
                return;
            }
        }
        scanned.add(path);
        add(folder);
    }

    private void add(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mime = dot > 0 ? mimeType(name.substring(dot + 1).toLowerCase(Locale.US)) : null;
            if (file.isDirectory()) {
                add(file);
            } else if (mime != null) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("media_type", mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : 3);
                row.put("mime_type", mime);
                row.put("title", name.substring(0, dot));
                row.put("_display_name", name);
                row.put("_size", file.length());
                row.put("bucket_id", folder.getAbsolutePath().toLowerCase(Locale.US).hashCode());
                row.put("bucket_display_name", folder.getName());
                row.put("datetaken", file.lastModified());
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    private static String mimeType(String extension) {
        switch (extension) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "webm": return "video/webm";
            case "3gp": return "video/3gpp";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "ogg": return "audio/ogg";
            case "wav": return "audio/x-wav";
            default: return null;
        }
    }
}
