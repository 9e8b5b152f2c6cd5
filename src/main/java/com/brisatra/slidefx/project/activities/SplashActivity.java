/*
 * Launcher entry that picks the next screen, starts it in a new task without animation and
 * finishes. When ActiveFlag reports active it goes straight to ControlActivity. Otherwise it runs
 * preference and project adjustments, counts the launch and opens ProjectActivity.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;

import unnamed.ActiveFlag;
import unnamed.DeviceCapability;
import unnamed.PreferenceReader;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.ResultActivity;
import unnamed.SharedCounter;

public class SplashActivity extends ResultActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Initialize preferences
		PreferenceManager.setDefaultValues(this, R.xml.slidefx_project_options, false);

		// Launch targets
		Intent mainIntent = new Intent();
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Select activity to launch

		if (ActiveFlag.isActive()) {
			mainIntent.setClass(this, ControlActivity.class);
		}
		else {
			final PreferenceReader mPreferences = PreferencesHelper.readPreferences(SplashActivity.this);
			final PreferenceWriter mPreferenceWriter = PreferencesHelper.writePreferences(SplashActivity.this);

			{ // Test SDK version
				int lastSdkVersion = mPreferences.prefs.getInt("slidefx_config_sdk_version", -1);
				
				// Runs on first start (stored -1) and whenever the OS SDK differs; storing the new
				// SDK afterwards limits it to once per OS version.
				if (Build.VERSION.SDK_INT != lastSdkVersion) {
					String eAcc = "none";
					if (DeviceCapability.isAtLeastApi18())
						eAcc = "api18";
					else if (DeviceCapability.isAtLeastApi18())
						eAcc = "api16";
					// Stores "api18" when DeviceCapability reports API 18 or later, otherwise
					// "none"; the profile prefix is then reset to empty.
					mPreferenceWriter.prefs.edit().putString("slidefx_config_encode_acceleation", eAcc).apply();

					mPreferenceWriter.setProfilePrefix("");

					int sdkVersion = Build.VERSION.SDK_INT;
					mPreferenceWriter.prefs.edit().putInt("slidefx_config_sdk_version", sdkVersion).apply();
				}
			}

			// Compatibility adjustments

			final long appCompatLevel = SharedCounter.getCounter(this, "appCompatLevel");
			// While the stored level is below this value, the project's extra media list is
			// cleared and the "sd" profile is chosen: null or "none" acceleration gives an empty
			// prefix and control off, anything else gives "acc." and control on.
			final long appCompatMinLevel = 124023L;
			
			if (appCompatLevel < appCompatMinLevel) {
				final ProjectDao dao = ProjectDaoUtils.openProject(this);
				dao.clearExtraMediaList();
				dao.flush();
				dao.release();

				// Use SD profile
				String eAcc = PreferencesHelper.readPreferences(this).getEncodeAcceleration();
				if (null == eAcc || "none".equals(eAcc))
					PreferencesHelper.writePreferences(this).setProfile("sd").setProfilePrefix("").setAccControl(false);
				else
					PreferencesHelper.writePreferences(this).setProfile("sd").setProfilePrefix("acc.").setAccControl(true);

				// Records the minimum level in default shared preferences under a key built from a
				// fixed prefix and the counter name.
				String key = "com.brisatra.fx.utils.SharedCounter.Key-" + "appCompatLevel";
				PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(key, appCompatMinLevel).apply();
			}
			
			// Count number of launches
			
			SharedCounter.incrementCounter(this, "launchCounter");

			// Launch
			mainIntent.setClass(this, ProjectActivity.class);
		}
		
		startActivity(mainIntent);
		// Finishing keeps the splash out of the back stack.
		finish();
	}
	
}
