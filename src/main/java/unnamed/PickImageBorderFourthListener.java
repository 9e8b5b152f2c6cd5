/*
 * Click handler that passes border index 3 to PickImageBorderActivity.returnBorderIndex. The
 * sibling listeners pass indexes 0, 1 and 2.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.PickImageBorderActivity;

public final class PickImageBorderFourthListener implements View.OnClickListener {
  final PickImageBorderActivity activity;

  public PickImageBorderFourthListener(PickImageBorderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.returnBorderIndex(3);
  }
}
