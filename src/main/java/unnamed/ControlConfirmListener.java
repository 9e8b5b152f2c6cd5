/*
 * Dismisses the dialog on any button click and passes true to handleStopAction only for the
 * positive button; the negative and neutral buttons pass false.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.composer.activities.ControlActivity;

public final class ControlConfirmListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    public ControlConfirmListener(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.handleStopAction(i == DialogInterface.BUTTON_POSITIVE);
    }
}
