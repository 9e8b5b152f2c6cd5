/*
 * Click handler that passes border index 0 to PickImageBorderActivity.returnBorderIndex. The
 * sibling listeners pass indexes 1, 2 and 3.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.PickImageBorderActivity;

public final class PickImageBorderDefaultListener implements View.OnClickListener {
  final PickImageBorderActivity activity;

  public PickImageBorderDefaultListener(PickImageBorderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.returnBorderIndex(0);
  }
}
