/*
 * Shows and toggles two playlist settings, fade in/out and cross mix, kept in ProjectDao's local
 * settings. Each toggle reads the current value, writes the opposite, saves it, and then refreshes
 * its on/off label. Settings are reloaded on resume when they have changed, and flushed on pause.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.ExtraMediaSettingsCancelListener;
import unnamed.ExtraMediaSettingsSaveListener;
import unnamed.PackedSettingsEditor;
import unnamed.PackedSettingsReader;
import unnamed.ProjectDao;
import unnamed.TouchDismissActivity;

public class ExtraMediaHomeSettingsActivity extends TouchDismissActivity {
    /**
     * Created in onCreate from the application context; it serves both settings.
     */
    protected ProjectDao settings;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slidefx_extramedia_home_settings);

        settings = new ProjectDao(this.getApplicationContext());
        // Labels are set from the stored values before the buttons are wired.
        updateFadeInOutText();
        updateCrossMixText();
        // The fade in/out button gets ExtraMediaSettingsSaveListener and the cross mix button gets
        // ExtraMediaSettingsCancelListener.
        findViewById(R.id.wSlidefxExtraMediaHomeSettingsFadeInOutButton)
                .setOnClickListener(new ExtraMediaSettingsSaveListener(this));
        findViewById(R.id.wSlidefxExtraMediaHomeSettingsCrossMixButton).setOnClickListener(
                new ExtraMediaSettingsCancelListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are reloaded only when reloadIfChanged detects a change, so later toggles read
        // current data.
        settings.reloadIfChanged();
    }

    @Override
    public void onPause() {
        // Changes are flushed before the popup dismisses itself on a pause without finishing.
        settings.flush();
        if (!isFinishing()) {
            dismiss();
        }
        super.onPause();
    }

    /*
     * Public methods.
     */
    public final void toggleFadeInOut() {
        final PackedSettingsReader settingsReader = settings.getLocalSettingsReader();
        final PackedSettingsEditor settingsEditor = settings.editLocalSettings();
        // A missing value counts as on, so the first toggle on fresh settings writes false;
        // updateFadeInOutText uses the same default.
        final boolean enabled = settingsReader
                .getBoolean("em.fadeinout", true);
        if (!enabled) {
            settingsEditor.putBoolean("em.fadeinout",
                    true);
        } else {
            settingsEditor.putBoolean("em.fadeinout",
                    false);
        }
        settingsEditor.save();

        updateFadeInOutText();
    }

    public final void toggleCrossMix() {
        final PackedSettingsReader settingsReader = settings.getLocalSettingsReader();
        final PackedSettingsEditor settingsEditor = settings.editLocalSettings();
        // The double is cast to float before the comparison: any value above 0 turns cross mix off
        // at 0.0, and 0 or less turns it on at 3.0, so 1.5 becomes 0.0 and 0.0 becomes 3.0.
        if ((float) settingsReader.getDouble("em.crossmix") > 0f) {
            settingsEditor.putDouble("em.crossmix", 0.0);
        } else {
            settingsEditor.putDouble("em.crossmix", 3.0);
        }
        settingsEditor.save();

        updateCrossMixText();
    }

    /*
     * Private methods.
     */
    private void updateFadeInOutText() {
        final PackedSettingsReader settingsReader = settings.getLocalSettingsReader();
        final boolean fadeInOut = settingsReader
                .getBoolean("em.fadeinout", true);
        final TextView textView = (TextView) findViewById(
                R.id.wSlidefxExtraMediaHomeSettingsFadeInOutText);
        textView.setText(getString(fadeInOut ? R.string.msg_on : R.string.msg_off));
    }

    private void updateCrossMixText() {
        final PackedSettingsReader settingsReader = settings.getLocalSettingsReader();
        // Same on/off rule as toggleCrossMix: on only when the value, as a float, is above 0.
        final boolean crossMix = (float) settingsReader
                .getDouble("em.crossmix") > 0f;
        final TextView textView = (TextView) findViewById(
                R.id.wSlidefxExtraMediaHomeSettingsCrossMixText);
        textView.setText(getString(crossMix ? R.string.msg_on : R.string.msg_off));
    }
}
