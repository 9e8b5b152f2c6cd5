/*
 * Drives the home screen's menu and the screens it opens, and checks each start intent and its
 * effect on stored preferences, billing and shown text. Every test goes through clickInMenu, which
 * builds the menu, clicks one button, expects the menu to finish and pops the single intent it
 * started. openOptions then builds the options screen from that intent and keeps its controller in
 * a field so clearStore can tear it down. pickProfile and entryOf work on the output profile list
 * by value. Billing ownership is set statically, so clearStore resets it after every test.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatra.slidefx.project.activities.FeaturesActivity;
import com.brisatra.slidefx.project.activities.LicInfoActivity;
import com.brisatra.slidefx.project.activities.ProjectAboutActivity;
import com.brisatra.slidefx.project.activities.ProjectMenuActivity;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingClient;
import unnamed.PreferencesHelper;
import unnamed.SkuConstants;

/** The home screen's menu and what it opens: options, features, rate us, email, about, licences. */
@RunWith(RobolectricTestRunner.class)
public class MenuOptionsTest {
    /**
     * Shared by all tests; the started-activity queue and the package manager shadow read below
     * come from this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openOptions; null in tests that never open options, which is why clearStore
     * checks it.
     */
    private ActivityController<ProjectOptionsActivity> options;

    @After
    public void clearStore() {
        if (options != null) {
            // Runs the options screen through its remaining lifecycle so it does not outlive the
            // test.
            options.pause().stop().destroy();
        }
        // BillingClient.setOwned is a static call, so an owned flag set by one test would
        // otherwise carry into the next.
        BillingClient.setOwned(SkuConstants.primarySku, false);
    }

    /** Clicks a menu button in the menu the home screen opens; returns what it started. */
    private Intent clickInMenu(int buttonId) {
        ProjectMenuActivity menu = Robolectric.buildActivity(ProjectMenuActivity.class,
                new Intent(app, ProjectMenuActivity.class)).setup().get();
        menu.findViewById(buttonId).performClick();
        // A menu button is expected both to start something and to close the menu; a button that
        // starts nothing fails at assertNotNull below.
        assertTrue(menu.isFinishing());
        // getNextStartedActivity removes the intent from the queue, so each click yields exactly
        // the intent it caused.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private ProjectOptionsActivity openOptions() {
        Intent intent = clickInMenu(R.id.wSlidefxProjectMenuOptionsButton);
        assertEquals(ProjectOptionsActivity.class.getName(), intent.getComponent().getClassName());
        options = Robolectric.buildActivity(ProjectOptionsActivity.class, intent).setup();
        return options.get();
    }

    /** Picks a profile in the output profile list the way the user does, through its dialog. */
    private static void pickProfile(ProjectOptionsActivity options, String id) {
        // Looked up by key so the test does not depend on where the list sits on the screen.
        ListPreference profile = (ListPreference) options.findPreference("slidefx_project_profile");
        profile.performClick(options.getPreferenceScreen());
        // Lets the list's dialog be shown before getDialog is read; without it the dialog may not
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) profile.getDialog();
        // Clicks by the position of the value among the entry values; an id not in the list gives
        // index -1.
        shadowOf(dialog).clickOnItem(Arrays.asList(profile.getEntryValues()).indexOf(id));
        // Delivers the click so the preference change is written before the caller reads the
        // stored profile.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence entryOf(ProjectOptionsActivity options, String id) {
        ListPreference profile = (ListPreference) options.findPreference("slidefx_project_profile");
        // Entries and entry values are parallel arrays, so the label for a value sits at that
        // value's index, for example the label of "hd" that may carry the "(locked) " prefix.
        return profile.getEntries()[Arrays.asList(profile.getEntryValues()).indexOf(id)];
    }

    @Test
    public void menuOpensFeatures() {
        Intent intent = clickInMenu(R.id.wSlidefxProjectMenuFeaturesButton);
        assertEquals(FeaturesActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void menuRatesInTheStore() {
        Intent intent = clickInMenu(R.id.wSlidefxProjectMenuRateUsButton);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.brisatra.slidefx"), intent.getData());
    }

    @Test
    public void withoutAStoreAppRateUsOpensTheStorePage() {
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so the market: intent cannot open and the test expects the https page to be
        // started instead.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // The browser activity resolves only https views, which is what lets the https fallback
        // start.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        Intent intent = clickInMenu(R.id.wSlidefxProjectMenuRateUsButton);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.brisatra.slidefx"), intent.getData());
    }

    @Test
    public void menuSendsEmailToSupport() {
        Intent chooser = clickInMenu(R.id.wSlidefxProjectMenuSendEmailButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:"), email.getData());
        assertEquals("SlideFX v1.3.8.063 support", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the count of recipients is checked, not the address.
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }

    @Test
    public void menuOpensAboutWithTheVersion() {
        Intent intent = clickInMenu(R.id.wSlidefxProjectMenuAboutButton);
        assertEquals(ProjectAboutActivity.class.getName(), intent.getComponent().getClassName());
        ProjectAboutActivity about = Robolectric.buildActivity(ProjectAboutActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void optionsChangeTheProfileToAnSdOne() {
        ProjectOptionsActivity options = openOptions();
        // The stored profile starts as "sd" before any pick.
        assertEquals("sd", PreferencesHelper.readPreferences(app).getProfile());
        pickProfile(options, "hsd");
        assertEquals("hsd", PreferencesHelper.readPreferences(app).getProfile());
    }

    @Test
    public void unpaidAnHdProfileLeadsToFeatures() {
        ProjectOptionsActivity options = openOptions();
        assertTrue(entryOf(options, "hd").toString().startsWith("(locked) "));
        pickProfile(options, "hd");

        // Picking a locked profile leaves the stored value at "sd" and instead opens the features
        // screen with the unlock toast.
        assertEquals("sd", PreferencesHelper.readPreferences(app).getProfile());
        Intent next = shadowOf(options).getNextStartedActivity();
        assertEquals(FeaturesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.toast_unlock_hd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hdProfilesUnlockOnceTheBasketSyncsOwned() {
        // Marked owned before the options screen is built.
        BillingClient.setOwned(SkuConstants.primarySku, true);
        ProjectOptionsActivity options = openOptions();
        // The labels are read only after ServicesTest.settleBilling has run, so the test expects
        // the unlock once that step is done, not at creation.
        ServicesTest.settleBilling();
        assertFalse(entryOf(options, "hd").toString().startsWith("(locked) "));
        pickProfile(options, "hd");
        assertEquals("hd", PreferencesHelper.readPreferences(app).getProfile());
    }

    @Test
    public void licencesPageLoads() throws Exception {
        ProjectOptionsActivity options = openOptions();
        PreferenceCategory about = (PreferenceCategory) options.findPreference("category_about");
        // Takes the last preference of the about category, so the test depends on the licences
        // entry staying last there.
        Preference licences = about.getPreference(about.getPreferenceCount() - 1);
        licences.performClick(options.getPreferenceScreen());
        Intent intent = shadowOf(options).getNextStartedActivity();
        assertEquals(LicInfoActivity.class.getName(), intent.getComponent().getClassName());

        LicInfoActivity page = Robolectric.buildActivity(LicInfoActivity.class, intent).setup().get();
        String url = shadowOf(webOf(page)).getLastLoadedUrl();
        assertEquals("file:///android_asset/docs/licinfo.html", url);
        try (InputStream in = app.getAssets().open("docs/licinfo.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token, so contains
            // searches the entire licence page.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Gson"));
        }
    }

    private static WebView webOf(LicInfoActivity page) {
        // Assumes the page puts its WebView as the first child of the content frame; any other
        // first view fails the cast.
        android.view.ViewGroup content = page.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }
}
