/*
 * Static helpers that pick activity-result and runtime-permission calls by API level. A shared
 * static Toggleable, exposed by getCallback, gates requestPermissionsCompat: when it is set and
 * reports on, the request is dropped without any result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionHelper extends ContextCompat {
    private static Toggleable callback = null;

    public static Toggleable getCallback() {
        return callback;
    }

    public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode) {
        // From API 16 the overload taking an options bundle is used, with null; older levels only
        // have the two-argument form.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.startActivityForResult(intent, requestCode, null);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        if (callback == null || !callback.isOn()) {
            // The cast requires the activity to implement the request-code validator interface,
            // otherwise ClassCastException is thrown before any request is made.
            if (Build.VERSION.SDK_INT >= 23) {
                ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity)
                        .validateRequestPermissionsRequestCode(requestCode);
                activity.requestPermissions(permissions, requestCode);
            } else {
                // Below API 23 a PermissionResultDispatcher is posted to the main looper, so it
                // runs after this method returns rather than inside it.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new PermissionResultDispatcher(permissions, activity, requestCode));
            }
        }
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below API 23 false is returned without asking the activity.
        return Build.VERSION.SDK_INT >= 23 ? activity.shouldShowRequestPermissionRationale(permission) : false;
    }
}
