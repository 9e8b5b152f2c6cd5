package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Stand-in for the device's media store (the system media provider behind the "media" authority),
 * which the Robolectric host does not have. Declared in the manifest, so it is installed when the
 * app starts. Each call lists the image, video and audio files found under the external storage
 * folders into an in-memory SQLite table with the media store's columns, then runs the caller's
 * selection and sort order on it the way the media store does: WHERE (selection) ORDER BY order.
 * A delete removes the matching rows and their files.
 */
public final class MediaStoreProvider extends ContentProvider {
    private static final String[] TYPES = {"images", "audio", "video"};

    private Connection db;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection == null || projection.length == 0 ? "*" : String.join(", ", projection))
                .append(" FROM ").append(table(uri)).append(where(uri, selection));
        if (sortOrder != null && !sortOrder.isEmpty()) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        try (PreparedStatement statement = prepare(sql.toString(), selectionArgs); ResultSet rows = statement.executeQuery()) {
            ResultSetMetaData meta = rows.getMetaData();
            String[] columns = new String[meta.getColumnCount()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = meta.getColumnLabel(i + 1);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            while (rows.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = rows.getObject(i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        } catch (SQLException e) {
            throw new IllegalArgumentException(e.getMessage() + " in " + sql, e);
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        try (PreparedStatement statement = prepare("SELECT _data FROM " + table(uri) + where, selectionArgs);
             ResultSet rows = statement.executeQuery()) {
            while (rows.next()) {
                new File(rows.getString(1)).delete();
            }
            try (PreparedStatement remove = prepare("DELETE FROM files WHERE _id IN (SELECT _id FROM " + table(uri) + where + ")", selectionArgs)) {
                return remove.executeUpdate();
            }
        } catch (SQLException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return (uri.getPathSegments().size() > 3 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }

    /** content://media/external/{images|video|audio}/media[/id] gives the view of that type. */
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

    private static String where(Uri uri, String selection) {
        List<String> clauses = new ArrayList<>();
        if (uri.getPathSegments().size() > 3) {
            clauses.add("(_id = " + Long.parseLong(uri.getPathSegments().get(3)) + ")");
        }
        if (selection != null && !selection.isEmpty()) {
            clauses.add("(" + selection + ")");
        }
        return clauses.isEmpty() ? "" : " WHERE " + String.join(" AND ", clauses);
    }

    private PreparedStatement prepare(String sql, String[] args) throws SQLException {
        PreparedStatement statement = scan().prepareStatement(sql);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                statement.setString(i + 1, args[i]);
            }
        }
        return statement;
    }

    /** Brings the table in line with the files now on external storage; a kept file keeps its _id. */
    private Connection scan() throws SQLException {
        if (db == null) {
            db = org.sqlite.JDBC.createConnection("jdbc:sqlite::memory:", new Properties());
            try (Statement statement = db.createStatement()) {
                statement.executeUpdate("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " media_type INTEGER, mime_type TEXT, title TEXT, _display_name TEXT, _size INTEGER,"
                        + " bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER,"
                        + " date_modified INTEGER)");
                for (int i = 0; i < TYPES.length; i++) {
                    statement.executeUpdate("CREATE VIEW " + TYPES[i] + " AS SELECT * FROM files WHERE media_type = " + (i + 1));
                }
            }
        }
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), found);
        try (Statement statement = db.createStatement(); ResultSet rows = statement.executeQuery("SELECT _data FROM files");
             PreparedStatement remove = db.prepareStatement("DELETE FROM files WHERE _data = ?")) {
            while (rows.next()) {
                if (!new File(rows.getString(1)).isFile()) {
                    remove.setString(1, rows.getString(1));
                    remove.executeUpdate();
                }
            }
        }
        try (PreparedStatement insert = db.prepareStatement("INSERT OR IGNORE INTO files (_data, media_type, mime_type, title,"
                + " _display_name, _size, bucket_id, bucket_display_name, datetaken, date_added, date_modified)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
            for (File file : found) {
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
                String mime = mimeType(extension);
                File folder = file.getParentFile();
                insert.setString(1, file.getAbsolutePath());
                insert.setInt(2, mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : 3);
                insert.setString(3, mime);
                insert.setString(4, name.substring(0, name.lastIndexOf('.')));
                insert.setString(5, name);
                insert.setLong(6, file.length());
                insert.setLong(7, folder.getAbsolutePath().toLowerCase(Locale.US).hashCode());
                insert.setString(8, folder.getName());
                insert.setLong(9, file.lastModified());
                insert.setLong(10, file.lastModified() / 1000);
                insert.setLong(11, file.lastModified() / 1000);
                insert.executeUpdate();
            }
        }
        return db;
    }

    private static void collect(File folder, List<File> found) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, found);
            } else if (name.lastIndexOf('.') > 0 && mimeType(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US)) != null) {
                found.add(file);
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
