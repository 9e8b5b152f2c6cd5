/*
 * Retained fragment that drives the external storage permission flow for a host that must
 * implement PermissionCallback. Each onResume checks the write permission and its app op, then
 * reports a grant, asks the system, or shows a dialog pointing to settings.
 * onRequestPermissionsResult turns a refusal into the retry dialog once per cycle, a denial, or
 * the settings dialog. DialogClickListener routes button presses back to requestStoragePermission
 * or notifyPermissionDenied. Dialogs still showing when the view is destroyed are dismissed and
 * rebuilt in onActivityCreated.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.brisatra.slidefx.R;

public class StoragePermissionFragment extends android.support.v4.app.Fragment {
    private static final String TAG = "bek";
    /**
     * The host is set in onAttach and cleared in onDestroyView, so a notify call made between
     * those two points throws NullPointerException.
     */
    private PermissionCallback callback;
    /**
     * Holds the rationale flag read just before the last request; if it was true and no rationale
     * follows a refusal, the refusal is reported as denial instead of opening the settings dialog.
     */
    private boolean wasWriteGrantedBefore;
    /**
     * Set while a system request is outstanding, so onResume does not start another check until
     * the result clears it.
     */
    private boolean requestPending = false;
    /**
     * Counts requests since the last grant and is reset to 0 there.
     */
    private int requestAttempts = 0;
    /**
     * Limits the retry dialog to once per cycle; only a grant resets it.
     */
    private boolean deniedDialogShown = false;
    private boolean retryPending = false;
    /**
     * These references let onResume skip checking while a dialog is showing, and let onDestroyView
     * dismiss it.
     */
    private AlertDialog deniedDialog;
    private AlertDialog disabledDialog;
    /**
     * Set when a showing dialog is torn down with the view, so onActivityCreated rebuilds it on
     * the retained instance.
     */
    private boolean reshowDeniedDialog = false;
    private boolean reshowDisabledDialog = false;
    DialogInterface.OnDismissListener dismissListener = new DismissListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the flags and counters across recreation; the dialogs are
        // handled separately in onDestroyView.
        setRetainInstance(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Storage permissions are not requested at runtime before API 23, so success is reported
        // at once.
        if (Build.VERSION.SDK_INT < 23) {
            notifyPermissionGranted();
            return;
        }
        // A system request is in flight, and its outcome arrives through
        // onRequestPermissionsResult.
        if (this.requestPending) {
            return;
        }
        // A dialog is already waiting on the user; checking again would open a second one.
        boolean dialogShowing = this.deniedDialog != null && this.deniedDialog.isShowing() || this.disabledDialog != null && this.disabledDialog.isShowing();
        if (dialogShowing) {
            return;
        }
        Context context = getContext();
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // 0: granted, -1: permission not granted, -2: blocked by the app op
        int permissionState = 0;
        // -1 is PackageManager.PERMISSION_DENIED.
        if (context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", pid, uid) == -1) {
            permissionState = -1;
        } else {
            // A null op means the permission has no app op, so a granted permission stays at state
            // 0.
            String op = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp("android.permission.WRITE_EXTERNAL_STORAGE") : null;
            if (op != null) {
                // Falls back to the first package sharing this uid; if there is none, the
                // permission is treated as not granted.
                if (packageName == null) {
                    String[] packages = context.getPackageManager().getPackagesForUid(uid);
                    if (packages != null && packages.length > 0) {
                        packageName = packages[0];
                    } else {
                        permissionState = -1;
                    }
                }
                // noteProxyOpNoThrow returns AppOpsManager.MODE_ALLOWED (0) when allowed; any
                // other mode marks the permission as blocked.
                if (permissionState == 0 && (Build.VERSION.SDK_INT >= 23
                        ? context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName)
                        : 1) != 0) {
                    permissionState = -2;
                }
            }
        }
        // Blocked by the op shows the settings dialog. Not granted asks the system. Granted ends
        // through notifyPermissionGranted, which also resets the counters.
        switch (permissionState) {
            case -2:
                showPermissionDialog(true);
                return;
            case -1:
                requestStoragePermission();
                break;
            case 0:
                notifyPermissionGranted();
                return;
            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host lacks the callback, so later code can use it without a type
        // check.
        if (!(context instanceof PermissionCallback)) {
            throw new RuntimeException(context.toString() + " must implement " + PermissionCallback.class.getSimpleName());
        }
        this.callback = (PermissionCallback) context;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only one dialog is restored per call; if both flags were set, the disabled flag stays
        // set for a later call.
        if (this.reshowDeniedDialog) {
            this.reshowDeniedDialog = false;
            showPermissionDialog(false);
        } else if (this.reshowDisabledDialog) {
            this.reshowDisabledDialog = false;
            showPermissionDialog(true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        // Each dialog was built on the current activity, so a showing one is dismissed here and
        // flagged for onActivityCreated to rebuild.
        if (this.deniedDialog != null && this.deniedDialog.isShowing()) {
            this.deniedDialog.dismiss();
            this.reshowDeniedDialog = true;
        }
        this.deniedDialog = null;
        if (this.disabledDialog != null && this.disabledDialog.isShowing()) {
            this.disabledDialog.dismiss();
            this.reshowDisabledDialog = true;
        }
        this.disabledDialog = null;
        // Cleared here and assigned again in onAttach.
        this.callback = null;
        super.onDestroyView();
    }

    @TargetApi(23)
    final void requestStoragePermission() {
        // Captured before the request so the result handler can compare the rationale state before
        // and after.
        this.wasWriteGrantedBefore = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
        // Asks for read and write together under request code 888, which
        // onRequestPermissionsResult matches.
        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 888);
        this.requestPending = true;
        this.requestAttempts++;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 888:
                this.requestPending = false;
                // An empty result array only clears requestPending and does nothing else.
                if (grantResults.length != 0) {
                    boolean allGranted = true;
                    int length = grantResults.length;
                    int i = 0;
                    // Stops at the first non-zero result; for {0, -1}, allGranted becomes false at
                    // index 1.
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        int grantResult = grantResults[i];
                        if (grantResult == 0) {
                            i++;
                        } else {
                            allGranted = false;
                            break;
                        }
                    }
                    if (allGranted) {
                        notifyPermissionGranted();
                        return;
                    }
                    // Rationale true means denied but still askable. The retry dialog appears once
                    // per cycle, and a repeat denial goes to notifyPermissionDenied.
                    boolean showRationale = Build.VERSION.SDK_INT > 16 && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (showRationale) {
                        if (!this.deniedDialogShown) {
                            showPermissionDialog(false);
                            this.deniedDialogShown = true;
                            return;
                        } else {
                            notifyPermissionDenied();
                            return;
                        }
                    }
                    // There is no rationale after the refusal. If there was one before the
                    // request, the refusal is reported as denial; otherwise the settings dialog
                    // opens.
                    if (this.wasWriteGrantedBefore) {
                        notifyPermissionDenied();
                        return;
                    }
                    showPermissionDialog(true);
                    return;
                }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press retry or close, and the listener
     * handles both.
     */
    private AlertDialog createDeniedDialog(DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(getActivity()).setCancelable(false).setTitle(R.string.dlg_perm_denied_title).setMessage(R.string.dlg_perm_denied_message).setPositiveButton(R.string.btn_retry, clickListener).setNegativeButton(R.string.btn_close, clickListener).create();
    }

    /**
     * The dialog cannot be cancelled; "yes" opens the app's settings page through the listener.
     */
    private AlertDialog createDisabledDialog(DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(getActivity()).setCancelable(false).setTitle(R.string.dlg_perm_disabled_title).setMessage(R.string.dlg_perm_disabled_message).setPositiveButton(R.string.btn_yes, clickListener).setNegativeButton(R.string.btn_close, clickListener).create();
    }

    /**
     * The disabled argument selects the settings dialog; the new dialog replaces the stored
     * reference of its kind, which onResume and onDestroyView check.
     */
    private void showPermissionDialog(boolean disabled) {
        DialogClickListener listener = new DialogClickListener(this, disabled);
        AlertDialog dialog = null;
        if (disabled) {
            dialog = createDisabledDialog(listener);
            this.disabledDialog = dialog;
        } else {
            dialog = createDeniedDialog(listener);
            this.deniedDialog = dialog;
        }
        dialog.show();
    }

    /**
     * Resets the per-cycle state so a later refusal can show the retry dialog again, then informs
     * the host.
     */
    private void notifyPermissionGranted() {
        this.deniedDialogShown = false;
        this.retryPending = false;
        this.requestAttempts = 0;
        this.callback.onPermissionGranted();
    }

    /**
     * Public so DialogClickListener can report denial; it leaves the counters untouched.
     */
    public final void notifyPermissionDenied() {
        this.callback.onPermissionDenied();
    }
}
