/*
 * Runs one polling pass of the export control screen. It copies the job's state into the
 * activity's service state and UI model, and fetches the frame after the last seen tick. Any
 * progress report is shown on the control fragment, and then the next pass is either cancelled or
 * scheduled. The activity is held weakly. When the UI is not running or there is no controller,
 * the pass returns early without rescheduling.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.composer.activities.ControlActivity;
import com.brisatra.slidefx.composer.fragments.ControlFragment;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class PeriodicStatusUpdater implements Runnable {
    public final WeakReference<ControlActivity> activityRef;
    /**
     * Tick of the last progress report; it is -1 before any report and after a frame that is not a
     * report.
     */
    private long lastTick;

    public PeriodicStatusUpdater(ControlActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.lastTick = -1L;
    }

    @Override
    public final void run() {
        ControlActivity activity = this.activityRef.get();
        if (activity == null) {
            // A collected activity throws instead of returning quietly.
            throw new RuntimeException("fantom activity detected");
        }

        if (!ControlActivity.getUiModel(activity).running) {
            return;
        }

        RenderJob job = ControlActivity.getServiceState(activity).getController();
        if (job == null) {
            return;
        }

        // update the service state
        int state = job.getState();
        activity.serviceState.state = state;
        // The job state doubles as the UI position, so the fragment's frames follow it, and the
        // stop controls are visible only in states 2 and 3.
        activity.uiModel.setPosition(state);
        switch (state) {
        case 2:
        case 3:
            activity.uiModel.setVisible(true);
            break;
        default:
            activity.uiModel.setVisible(false);
            break;
        }

        // grab update
        Object data = job.getFrame(this.lastTick);
        // A null frame leaves lastTick unchanged, so the next pass asks again from the same tick.
        if (data != null) {
            long lastTick;
            if (data instanceof ProgressReport) {
                ProgressReport report = (ProgressReport) data;
                ControlFragment fragment = activity.controlFragment;
                String label = report.b;
                float progress = report.c;
                String line2 = report.d;
                fragment.messageText.setText(label);
                // Progress is scaled by 1000 for the bar and printed raw with two decimals, e.g.
                // 0.5f gives 500 and "0.50 %". Negative progress leaves the text empty.
                fragment.progressBar.setProgress((int) (1000.0f * progress));
                fragment.progressText.setText((progress < 0.0f ? "" : String.format(Locale.ENGLISH, "%.2f", Float.valueOf(progress)) + " %"));
                fragment.progress1Text.setText(line2);
                // The four progress views are revealed only once, on the first positive progress
                // while inflated is still true.
                if (progress > 0.0f && fragment.inflated) {
                    fragment.inflated = false;
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.progressText.setVisibility(View.VISIBLE);
                    fragment.progress1Text.setVisibility(View.VISIBLE);
                    fragment.static1Text.setVisibility(View.VISIBLE);
                }

                lastTick = report.a;
            } else {
                lastTick = -1L;
            }

            this.lastTick = lastTick;
        }

        // If handleEncoderState returns true, polling ends; otherwise the next pass is scheduled.
        if (activity.handleEncoderState()) {
            activity.cancelUpdate();
        } else {
            activity.scheduleUpdate();
        }
    }
}
