/*
 * Click handler that builds an Intent carrying only the remove action string and passes it, with
 * the stored activity, to ExtraMediaHomeItemPopupActivity.dispatchRemove.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.ExtraMediaHomeItemPopupActivity;

public final class ExtraMediaRemoveListener implements View.OnClickListener {
  final ExtraMediaHomeItemPopupActivity activity;

  public ExtraMediaRemoveListener(ExtraMediaHomeItemPopupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // A fresh Intent is built on each click, with no extras.
    ExtraMediaHomeItemPopupActivity.dispatchRemove(activity, new Intent("brisatra.ExtraMediaHomeItemPopupActivity.actionRemove"));
  }
}
