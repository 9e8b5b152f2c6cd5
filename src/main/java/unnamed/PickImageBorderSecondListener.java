/*
 * Click handler that passes border index 1 to PickImageBorderActivity.returnBorderIndex. The
 * sibling listeners pass indexes 0, 2 and 3.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.PickImageBorderActivity;

public final class PickImageBorderSecondListener implements View.OnClickListener {
  final PickImageBorderActivity activity;

  public PickImageBorderSecondListener(PickImageBorderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.returnBorderIndex(1);
  }
}
