/*
 * Click handler that passes border index 2 to PickImageBorderActivity.returnBorderIndex. The
 * sibling listeners pass indexes 0, 1 and 3.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.PickImageBorderActivity;

public final class PickImageBorderThirdListener implements View.OnClickListener {
  final PickImageBorderActivity activity;

  public PickImageBorderThirdListener(PickImageBorderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.returnBorderIndex(2);
  }
}
