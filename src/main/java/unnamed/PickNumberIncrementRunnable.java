/*
 * Runnable for one repeat of the plus button. The step is taken on counts 0 and from 3 onwards and
 * skipped on counts 1 and 2, so for counts 0, 1, 2, 3 it steps at 0 and 3. The count advances on
 * every run.
 */
package unnamed;

import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;

public final class PickNumberIncrementRunnable implements Runnable {
  final PickNumberDialogActivity activity;

  public PickNumberIncrementRunnable(PickNumberDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // no step on repeats 1 and 2
    if (!(PickNumberDialogActivity.getPlusCount(activity) > 0 && PickNumberDialogActivity.getPlusCount(activity) < 3)) {
      activity.setNumber(1, true);
    }
    PickNumberDialogActivity.nextPlusCount(activity);
  }
}
