/*
 * Click handler that builds an Intent carrying only the move-down action string and passes it,
 * with the stored activity, to ExtraMediaHomeItemPopupActivity.dispatchMoveDown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.ExtraMediaHomeItemPopupActivity;

public final class ExtraMediaMoveDownListener implements View.OnClickListener {
  final ExtraMediaHomeItemPopupActivity activity;

  public ExtraMediaMoveDownListener(ExtraMediaHomeItemPopupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // A fresh Intent is built on each click, with no extras.
    ExtraMediaHomeItemPopupActivity.dispatchMoveDown(activity, new Intent("brisatra.ExtraMediaHomeItemPopupActivity.actionMoveDown"));
  }
}
