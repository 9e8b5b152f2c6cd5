/*
 * Turns a dialog cancel into a click on the wrapped listener with the negative button, so
 * cancelling is handled exactly like pressing the negative button; the activity is stored but not
 * used.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.composer.activities.ControlActivity;

public final class CancelDelegatingListener implements DialogInterface.OnCancelListener {
    final ControlActivity activity;
    final DialogInterface.OnClickListener listener;

    public CancelDelegatingListener(ControlActivity activity, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.listener.onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
    }
}
