/*
 * Delayed task that starts photo picking on the stored PickPhotosActivity. It does nothing once
 * the activity is finishing, since the task may run after finish was called.
 */
package unnamed;

import com.brisatra.slidefx.project.activities.PickPhotosActivity;

public final class PickPhotosFinishRunnable implements Runnable {
  final PickPhotosActivity activity;

  public PickPhotosFinishRunnable(PickPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.isFinishing()) {
      return;
    }
    PickPhotosActivity.startPicking(activity);
  }
}
