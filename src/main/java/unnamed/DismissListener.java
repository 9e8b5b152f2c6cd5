/*
 * Dismiss listener tied to the permission fragment; its callback is empty, so a dismissal it
 * receives triggers no action.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final StoragePermissionFragment owner;

    DismissListener(StoragePermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
