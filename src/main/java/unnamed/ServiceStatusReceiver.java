/*
 * Reacts to the composer service's ALIVE and DOWN broadcasts, comparing actions ignoring case, but
 * only while the activity is running. ALIVE binds to the service once, and repeats are ignored
 * while selectionEnabled stays true.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisatra.slidefx.composer.activities.ControlActivity;

public final class ServiceStatusReceiver extends BroadcastReceiver {
    final ControlActivity activity;

    public ServiceStatusReceiver(ControlActivity controlActivity) {
        super();
        this.activity = controlActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ControlActivity.getUiModel(this.activity).running) {
            return;
        }

        if ("com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_ALIVE".equalsIgnoreCase(intent.getAction())) {
            if (ControlActivity.getServiceState(this.activity).selectionEnabled) {
                return;
            }

            // enable service selection
            ControlActivity.getServiceState(this.activity).selectionEnabled = true;
            this.activity.bindComposerService();
        } else if ("com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_DOWN".equalsIgnoreCase(intent.getAction())) {
            // DOWN before ready stops updates and unbinds. It also clears selectionEnabled, so a
            // later ALIVE binds again, and stores state 5 for handleEncoderState to act on. DOWN
            // after ready finishes the activity.
            if (!ControlActivity.getUiModel(this.activity).ready) {
                this.activity.stopUpdatesAndUnbind();

                // disable selection
                ControlActivity.getServiceState(this.activity).selectionEnabled = false;
                ControlActivity.getServiceState(this.activity).state = 5;
                this.activity.handleEncoderState();
            } else {
                this.activity.finish();
            }

        }
    }
}
