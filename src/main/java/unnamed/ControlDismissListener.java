/*
 * Dismisses the dialog and calls resetResultFlag on the activity whichever button was pressed,
 * which makes it the click-listener counterpart of ControlCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.composer.activities.ControlActivity;

public final class ControlDismissListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    public ControlDismissListener(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.resetResultFlag();
    }
}
