/*
 * Runnable for one repeat of the minus button. The step is taken on counts 0 and from 3 onwards
 * and skipped on counts 1 and 2, so for counts 0, 1, 2, 3, 4 it steps at 0, 3 and 4. The count
 * advances on every run.
 */
package unnamed;

import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;

public final class PickNumberDecrementRunnable implements Runnable {
  final PickNumberDialogActivity activity;

  public PickNumberDecrementRunnable(PickNumberDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // no step on repeats 1 and 2
    if (!(PickNumberDialogActivity.getMinusCount(activity) > 0 && PickNumberDialogActivity.getMinusCount(activity) < 3)) {
      activity.setNumber(-1, true);
    }
    PickNumberDialogActivity.nextMinusCount(activity);
  }
}
