/*
 * Click handler that calls toggleCrossMix on the stored ExtraMediaHomeSettingsActivity. It makes
 * exactly one call per tap, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ExtraMediaHomeSettingsActivity;

public final class ExtraMediaSettingsCancelListener implements View.OnClickListener {
  final ExtraMediaHomeSettingsActivity activity;

  public ExtraMediaSettingsCancelListener(ExtraMediaHomeSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.toggleCrossMix();
  }
}
