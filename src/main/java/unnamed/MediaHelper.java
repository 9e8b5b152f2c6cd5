package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Static helper methods for android media
 */
public final class MediaHelper {


  /**
   * Retrieves a content or file URI depending on the platform, given a file on the filesystem.
   *
   * @param context The Android context to use for retrieving the URI.
   * @param file The file to get a URI for.
   * @return The file URI (starting with content:// or file://), or null if no file is given.
   */
  public static Uri getFileUri(Context context, File file) {
    // Content URIs need the FileProvider, whose authority string must match the provider declared
    // for the app; older platforms fall back to a plain file URI.
    boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    Uri result = null;
    // A null file yields null on every platform.
    if (file != null) {
      if (useFileProvider) {
        result = FileProvider.getUriForFile(context, "com.brisatra.slidefx.provider", file);
      } else {
        result = Uri.fromFile(file);
      }
    }
    return result;
  }

  /**
   * Cursor based method to query audio file URI by full path
   *
   * @param context Context used to query the media store
   * @param path Audio file path
   * @return the URI of the audio
   */
  public static Uri findAudioByPath(Context context, String path) {
    Uri result = null;
    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    String[] projection = {MediaStore.Audio.Media._ID};

    Cursor cursor = null;
    try {
      // LIKE with no wildcards in the path behaves as an exact match, except that "%" or "_" in
      // the path act as wildcards.
      cursor = context.getContentResolver().query(uri, projection, MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{path}, null);
      // Only the first matching row is used; with no match the result stays null.
      if (cursor != null && cursor.moveToFirst()) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
        result = ContentUris.withAppendedId(uri, id);
      }
    } catch (Exception e) {
      // A failed lookup leaves the result as it is
    } finally {
      // The cursor is closed on every path, including after a swallowed query failure.
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }

  /**
   * Cursor based method to query video file URI by full path
   *
   * @param context Context used to query the media store
   * @param path Video file path
   * @return the URI of the video
   */
  public static Uri findVideoByPath(Context context, String path) {
    Uri result = null;
    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    String[] projection = {MediaStore.Video.Media._ID};

    Cursor cursor = null;
    try {
      // Same lookup as for audio, against the video table; this one also swallows Errors because
      // it catches Throwable.
      cursor = context.getContentResolver().query(uri, projection, MediaStore.Video.Media.DATA + " LIKE ?", new String[]{path}, null);
      if (cursor != null && cursor.moveToFirst()) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
        result = ContentUris.withAppendedId(uri, id);
      }
    } catch (Throwable e) {
      // A failed lookup leaves the result as it is
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return result;
  }



  /**
   * Format the duration in seconds to [H:]MM:SS
   * @param seconds the total duration
   * @return String representation of [H:]MM:SS
   */
  public static String formatDuration(double seconds) {
    String result = "";
    // Hours are shown only when nonzero, e.g. 3725.4 gives "1:02:05" and 65 gives "01:05".
    int hours = (int)(seconds / 3600);
    if (hours > 0) {
      result += String.valueOf(hours) + ":";
    }
    double secondsLeft = seconds % 3600;
    int minutes = (int)(secondsLeft / 60);
    // Minutes and seconds are always padded to two digits.
    if (minutes < 10)
      result += "0";
    result += String.valueOf(minutes) + ":";
    // Taking the remainder of the full duration by 60 gives the same seconds as the remainder of
    // secondsLeft.
    double secondsLeft2 = seconds % 60;
    // Fractional seconds are truncated, not rounded.
    int secs = (int)(secondsLeft2);
    if (secs < 10)
      result += "0";
    result += String.valueOf(secs);
    return result;
  }
}
