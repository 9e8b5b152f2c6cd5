/*
 * Reports the current grant state of each requested permission to the activity without requesting
 * anything. run checks every permission through PackageManager.checkPermission and passes the
 * results to onRequestPermissionsResult. The activity must implement PermissionResultListener, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

final class PermissionResultDispatcher implements Runnable {

    final String[] permissions;
    final Activity activity;
    final int requestCode;

    PermissionResultDispatcher(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        int state;
        // results matches permissions index for index; an empty array still triggers the callback,
        // with empty results.
        int[] results = new int[permissions.length];
        int offset = 0;
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for(String requested : permissions) {
            state = packageManager.checkPermission(requested, packageName);
            results[offset++] = state;
        }

        ((PermissionResultListener)activity).onRequestPermissionsResult(requestCode, permissions, results);
    }
}
