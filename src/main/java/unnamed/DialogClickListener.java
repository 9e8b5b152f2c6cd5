/*
 * Click handler shared by both storage permission dialogs. The negative and neutral buttons report
 * denial. The positive button either opens this app's system settings page or requests the
 * permission again, depending on which dialog it was built for. The dialog is dismissed after
 * every click.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final StoragePermissionFragment owner;
    /**
     * True when the listener belongs to the settings dialog; it then makes the positive button
     * open settings instead of requesting again.
     */
    final boolean openSettings;


    DialogClickListener(StoragePermissionFragment owner, boolean disabled) {
        this.owner = owner;
        this.openSettings = disabled;
    }

    @Override
    // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            // These are DialogInterface.BUTTON_NEUTRAL (-3) and BUTTON_NEGATIVE (-2); -1 below is
            // BUTTON_POSITIVE.
            case -3:
            case -2:
                this.owner.notifyPermissionDenied();
                break;
            case -1:
                if (this.openSettings) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // A "package:" URI with this app's name points the settings action at its own
                    // details screen.
                    intent.setData(Uri.fromParts("package", this.owner.getActivity().getPackageName(), null));
                    this.owner.getActivity().startActivity(intent);
                    break;
                } else {
                    this.owner.requestStoragePermission();
                    break;
                }
            default:
                break;
        }
        dialogInterface.dismiss();
    }
}
