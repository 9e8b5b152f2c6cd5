/*
 * Watches shared preferences. When slidefx_project_profile, slidefx_config_acc_control or
 * slidefx_settings_webm_enabled changes, it posts the activity's refresh task with runOnUiThread.
 */
package unnamed;

import android.content.SharedPreferences;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsSettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsSettingsChangeListener(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Any other key is ignored.
        if ("slidefx_project_profile".equals(str) || "slidefx_config_acc_control".equals(str) || "slidefx_settings_webm_enabled".equals(str)) {
            this.optionsActivity.runOnUiThread(ProjectOptionsActivity.getRefreshTask(this.optionsActivity));
            // Only the WebM key also shows a toast, and that toast is stored on the activity
            // through setToast.
            if ("slidefx_settings_webm_enabled".equals(str)) {
                ProjectOptionsActivity.setToast(this.optionsActivity,
                        ToastUtil.showToastById(this.optionsActivity.getApplicationContext(), R.string.toast_video_profiles_updated, false));
            }
        }
    }
}
