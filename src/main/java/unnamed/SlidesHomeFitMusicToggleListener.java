/*
 * On click, flips the ss.fit_music local setting, saves it and refreshes the settings summaries.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.SlidesHomeSettingsActivity;

public final class SlidesHomeFitMusicToggleListener implements View.OnClickListener {
    final SlidesHomeSettingsActivity settingsActivity;

    public SlidesHomeFitMusicToggleListener(SlidesHomeSettingsActivity slidesHomeSettingsActivity) {
        this.settingsActivity = slidesHomeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored while the settings are not loaded.
        if (SlidesHomeSettingsActivity.getSettings(this.settingsActivity) == null) {
            return;
        }
        PackedSettingsEditor editor = SlidesHomeSettingsActivity.getSettings(this.settingsActivity).editLocalSettings();
        // A missing key reads as false, so the first click turns the setting on.
        if (SlidesHomeSettingsActivity.getSettings(this.settingsActivity).getLocalSettingsReader().getBoolean("ss.fit_music", false)) {
            editor.putBoolean("ss.fit_music", false);
        } else {
            editor.putBoolean("ss.fit_music", true);
        }
        // The change is persisted only by save, and the summaries are refreshed after it so they
        // show the new value.
        editor.save();
        this.settingsActivity.refreshSummaries();
    }
}
