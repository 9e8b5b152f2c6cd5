/*
 * Click handler that calls toggleFadeInOut on the stored ExtraMediaHomeSettingsActivity. It makes
 * exactly one call per tap, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ExtraMediaHomeSettingsActivity;

public final class ExtraMediaSettingsSaveListener implements View.OnClickListener {
  final ExtraMediaHomeSettingsActivity activity;

  public ExtraMediaSettingsSaveListener(ExtraMediaHomeSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.toggleFadeInOut();
  }
}
