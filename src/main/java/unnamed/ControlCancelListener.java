/*
 * When the dialog is cancelled, this dismisses it and calls resetResultFlag on the activity, the
 * same effect ControlDismissListener has on a button click.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.composer.activities.ControlActivity;

public final class ControlCancelListener implements DialogInterface.OnCancelListener {
    final ControlActivity activity;

    public ControlCancelListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.activity.resetResultFlag();
    }
}
