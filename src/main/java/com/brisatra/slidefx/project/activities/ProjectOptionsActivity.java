/*
 * Shows the project options screen: it loads preference widgets from an XML resource, fills the
 * video profile list from the video presets, and keeps an acceleration checkbox and the stored
 * profile prefix in step with the encode acceleration setting. onCreate attaches click listeners,
 * a profile change listener, a shared-preference listener and an event registration, then calls
 * refreshProjectOptions once; onDestroy undoes each of these. refreshProjectOptions rebuilds the
 * profile list, updates the checkbox and prefix, and saves the profile when the stored one is no
 * longer listed. Static helpers start external activities for the support email, store rating and
 * privacy policy, and show a toast when no app can handle them.
 */
package com.brisatra.slidefx.project.activities;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.brisatra.slidefx.R;

import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.BasePreferenceActivity;
import unnamed.EventCallback;
import unnamed.EventRegistration;
import unnamed.IapManagerHolder;
import unnamed.MediaProfile;
import unnamed.PreferenceReader;
import unnamed.PreferenceWriter;
import unnamed.PreferencesHelper;
import unnamed.ProjectOptionsCallback;
import unnamed.ProjectOptionsFirstPrefListener;
import unnamed.ProjectOptionsHdPrefChangeListener;
import unnamed.ProjectOptionsRefreshTask;
import unnamed.ProjectOptionsSecondPrefListener;
import unnamed.ProjectOptionsSettingsChangeListener;
import unnamed.ProjectOptionsThirdPrefListener;
import unnamed.ToastUtil;
import unnamed.VideoPresets;

public class ProjectOptionsActivity extends BasePreferenceActivity
{
	/**
	 * Created in onCreate around eventCallback, then released and nulled in onDestroy, so it is
	 * non-null only between those two calls.
	 */
	EventRegistration eventRegistration;
	// Widgets
	private Toast toast;
	/**
	 * Looked up once in onCreate; populateProfileEntries rewrites its entries, values and summary
	 * on each refresh.
	 */
	private ListPreference projectProfilePreference;
	private PreferenceCategory videoCategory;
	/**
	 * Held here because updateAccControlVisibility may remove this checkbox from videoCategory;
	 * once removed, findPreference no longer finds it, so this stored instance is what gets added
	 * back.
	 */
	private CheckBoxPreference accControlPreference;

	// Helper Callbacks
	private final EventCallback eventCallback = new ProjectOptionsCallback(this);
	private final Preference.OnPreferenceChangeListener profileChangeListener = new ProjectOptionsHdPrefChangeListener(this);
	/**
	 * The same instance must reach unregisterOnSharedPreferenceChangeListener in onDestroy, which
	 * is why it is kept in a final field and not created inline.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new ProjectOptionsSettingsChangeListener(this);
	private final Runnable refreshTask = new ProjectOptionsRefreshTask(this);

	/**
	 * Static accessors expose private state to code outside the class; setToast stores the toast
	 * so onDestroy can cancel it, and returns that same toast.
	 */
	public static Toast setToast(final ProjectOptionsActivity target, final Toast toast)
	{
		target.toast = toast;
		return toast;
	}

	public static Runnable getRefreshTask(final ProjectOptionsActivity target) {return target.refreshTask;}

	public static ListPreference getProfilePreference(final ProjectOptionsActivity target) {return target.projectProfilePreference;}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// defaults
		PreferenceManager.setDefaultValues(this, R.xml.slidefx_project_options, false);
		// Defaults from the same XML were written just before with readAgain false, so they are
		// applied only if defaults were never set, and values the user already changed are kept.
		addPreferencesFromResource(R.xml.slidefx_project_options);

		// title
		final ActionBar actionBar = getActionBar();
		// getActionBar can return null, for example under a theme without an action bar, and the
		// title setup is then skipped.
		if (actionBar != null)
		{
			actionBar.setTitle(R.string.slidefx_activity_project_settings_title);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setIcon(R.drawable.empty);
		}

		// output path
		final String dir = PreferencesHelper.readPreferences(this).getMediaDir();
		this.findPreference("_output_path").setSummary(dir);

		// sections
		videoCategory = (PreferenceCategory) findPreference("category_video");
		accControlPreference = (CheckBoxPreference) findPreference("slidefx_config_acc_control");

		// buttons
		findPreference(getString(R.string.key_send_email)).setOnPreferenceClickListener(new ProjectOptionsFirstPrefListener(this));
		findPreference(getString(R.string.key_rate_us)).setOnPreferenceClickListener(new ProjectOptionsSecondPrefListener(this));
		findPreference(getString(R.string.key_pref_privacy)).setOnPreferenceClickListener(new ProjectOptionsThirdPrefListener(this));

		// video
		this.projectProfilePreference = (ListPreference) this.findPreference("slidefx_project_profile");
		projectProfilePreference.setOnPreferenceChangeListener(profileChangeListener);

		// settings
		final SharedPreferences sps = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Registered on the application context's default preferences; onDestroy unregisters this
		// same listener from the same preferences.
		sps.registerOnSharedPreferenceChangeListener(prefsChangeListener);

		// register for updates
		this.eventRegistration = new EventRegistration(eventCallback);

		// Runs once after every listener is attached, so the initial profile list, summary and
		// acceleration option match the stored values.
		refreshProjectOptions();

		ActivityHelper.setup(this);
	}

	@Override
	protected void onResume()
	{
		// The basket is synced, without forcing, before super.onResume.
		IapManagerHolder.getSession().basketCache().sync(false);
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		this.eventRegistration.release();
		this.eventRegistration = null;

		final SharedPreferences sps = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		sps.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);

		// The change listener is detached before the field is nulled, so the preference no longer
		// calls into this destroyed activity.
		projectProfilePreference.setOnPreferenceChangeListener(null);
		projectProfilePreference = null;

		accControlPreference = null;

		videoCategory = null;

		// cleanup view
		if (toast != null)
		{
			toast.cancel();
			toast = null;
		}
		super.onDestroy();
	}

	/**
	 * Rebuilds the profile list from the presets and returns whether the stored profile id is
	 * among them. High-definition presets get a "(locked) " label prefix while the feature is not
	 * enabled. The id match ignores case and the summary uses the plain name, so a locked preset
	 * named X shows X, not "(locked) X". If nothing matches, the summary becomes empty and false
	 * is returned.
	 */
	private boolean populateProfileEntries()
	{
		boolean selectedExists = false;

		// profiles
		final ArrayList<MediaProfile> profiles0 = VideoPresets.getPresets(true);

		final boolean isHdEnabled = EventRegistration.isFeatureEnabled();

		final SharedPreferences preferences = PreferencesHelper.readPreferences(getApplicationContext()).prefs;
		final boolean webmEnabled = preferences.getBoolean("slidefx_settings_webm_enabled", false);

		ArrayList<MediaProfile> mediaProfiles;
		mediaProfiles = new ArrayList<>();
		for (final MediaProfile p : profiles0)
		{
			// Skipped webm presets never reach the entries, so a stored webm id counts as missing
			// while the setting is off.
			if ("webm".equals(p.format) && !webmEnabled) continue;
			mediaProfiles.add(p);
		}


		// Both arrays are sized from the filtered list and filled with one shared counter, so each
		// label stays at the same index as its id.
		final String[] entries = new String[mediaProfiles.size()];
		final String[] entryValues = new String[mediaProfiles.size()];


		final String selectedId = projectProfilePreference.getValue();
		String selectedLabel = "";


		int i = 0;
		for (final MediaProfile mediaProfile : mediaProfiles)
		{
			String label = mediaProfile.name;
			if (mediaProfile.highDefinition)
			{
				if (!isHdEnabled)
				{
					label = "(locked) " + label;
				}
			}


			entries[i] = label;
			entryValues[i++] = mediaProfile.id;

			if (mediaProfile.id.equalsIgnoreCase(selectedId))
			{
				selectedExists = true;
				selectedLabel = mediaProfile.name;
			}
		}

		projectProfilePreference.setEntries(entries);
		projectProfilePreference.setEntryValues(entryValues);

		projectProfilePreference.setSummary(selectedLabel);

		return selectedExists;
	}

	public final void refreshProjectOptions()
	{
		// populateProfileEntries returns false when the stored id is not listed, e.g. a webm
		// profile after webm was switched off.
		final boolean profileChanged = !populateProfileEntries();

		// acc fix
		this.updateAccControlVisibility();

		if (profileChanged)
		{
			// Runs only in that case, and only after updateAccControlVisibility has rewritten the
			// profile prefix.
			PreferencesHelper.saveProfile(getApplicationContext());
		}
	}

	/**
	 * Opens a chooser for email apps with the support address and a subject built from the app
	 * name and a build label. When no activity can take the chooser, a long toast is shown instead
	 * of the exception escaping.
	 */
	public static void sendSupportEmail(final Context context)
	{
		final Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:")); // only email apps should handle this
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.supportEmailAddress)});
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_support_subject, context.getString(R.string.app_name), "v1.3.8.063"));
		final String text = null;
		if (!TextUtils.isEmpty(text)) intent.putExtra(Intent.EXTRA_TEXT, text);
		final String title = context.getString(R.string.title_choose_email_client);
		try
		{
			context.startActivity(Intent.createChooser(intent, title));
		}
		catch (final ActivityNotFoundException e)
		{
			Toast.makeText(context, R.string.err_no_activity_found, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Starts the view intent in a new task without keeping it in history; if starting throws any
	 * exception, a long toast is shown and false is returned.
	 */
	private static boolean openInBrowser(final Context context, final Uri uri)
	{
		final int flags = Intent.FLAG_ACTIVITY_NO_HISTORY
		                  | Intent.FLAG_ACTIVITY_NEW_TASK
		                  | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
		                  | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(flags));
			return true;
		}
		catch (Exception exc)
		{
			Toast.makeText(context, R.string.err_no_web_browser, Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Tries the store app through its market scheme; only ActivityNotFoundException is caught and
	 * turned into a false result, while other exceptions propagate.
	 */
	private static boolean openPlayStore(final Context context)
	{
		boolean openStore = true;

		final Uri uri = Uri.parse("market://details?id=com.brisatra.slidefx");

		try
		{
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException exc)
		{
			openStore = false;
		}

		return openStore;
	}

	public static void rateApp(final Context context)
	{
		// The web URL is formatted from a string resource with the package name and is opened only
		// when openPlayStore returns false.
		final String url = context.getString(R.string.uri_goole_play_market, "com.brisatra.slidefx");
		final Uri uri = Uri.parse(url);
		if (!openPlayStore(context))
		{
			// fall back to the web page of the store
			openInBrowser(context, uri);
		}
	}

	/**
	 * Decides whether the acceleration checkbox is shown and writes the matching profile prefix.
	 * The option is visible only when encode acceleration is not "none" (null counts as "none")
	 * and a preset with id "acc." plus the current profile id exists; for profile id "p1" it looks
	 * up "acc.p1". The prefix becomes "acc." only when the option is visible and the user enabled
	 * it; in every other case it is empty.
	 */
	private void updateAccControlVisibility()
	{
		final PreferenceReader preferenceReader = PreferencesHelper.readPreferences(getApplicationContext());

		final String enc = preferenceReader.getEncodeAcceleration();
		boolean accControlVisible = !"none".equals(enc == null ? "none" : enc);

		if (accControlVisible)
		{
			// If can't find "acc." profile, hide the option
			final String id = preferenceReader.getProfile();
			final MediaProfile profile = VideoPresets.findPreset("acc." + id, VideoPresets.getPresets());
			accControlVisible = (profile != null);
		}

		// findPreference returns null once the checkbox was removed, which is how its current
		// presence is detected; adding or removing only on a change avoids adding it twice or
		// removing an absent item.
		final CheckBoxPreference preference = (CheckBoxPreference) findPreference("slidefx_config_acc_control");

		if (accControlVisible)
		{
			if (preference == null)
			{
				videoCategory.addPreference(accControlPreference);
			}
		}
		else
		{
			if (preference != null)
			{
				videoCategory.removePreference(accControlPreference);
			}
		}


		// Preferences are read again here, and the acceleration value is checked a second time to
		// choose the prefix.
		final PreferenceReader pr = PreferencesHelper.readPreferences(this.getApplicationContext());
		final PreferenceWriter pw = PreferencesHelper.writePreferences(this.getApplicationContext());
		final String encodeAcceleration = pr.getEncodeAcceleration();

		if ("none".equals(encodeAcceleration == null ? "none" : encodeAcceleration))
		{
			// no acceleration on this device
			pw.setProfilePrefix("");
		}
		else
		{
			if (accControlVisible)
			{
				if (pr.isAccEnabled())
				{
					// user's option
					pw.setProfilePrefix("acc.");
				}
				else
				{
					pw.setProfilePrefix("");
				}
			}
			else
			{
				pw.setProfilePrefix("");
			}
		}
	}

	/**
	 * Only ActivityNotFoundException is caught, shown as a long toast.
	 */
	public static void openPrivacyPolicy(final Context context)
	{
		try
		{
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_uri)));
			context.startActivity(intent);
		}
		catch (final ActivityNotFoundException exc)
		{
			ToastUtil.makeToastById(context, R.string.err_no_web_browser, Toast.LENGTH_LONG).show();
		}
	}
}
