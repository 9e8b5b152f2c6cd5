/*
 * Shows a touch-dismissable project menu with five buttons, each wired to a listener that receives
 * this activity. Each button has a pair of static helpers: every resume helper hides the content
 * with setContentVisible(false), and every dismiss helper closes the menu. Any pause that is not
 * part of finishing dismisses the menu.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.ProjectMenuAboutListener;
import unnamed.ProjectMenuFeaturesListener;
import unnamed.ProjectMenuOptionsListener;
import unnamed.ProjectMenuOptionsListener2;
import unnamed.ProjectMenuSettingsListener;
import unnamed.TouchDismissActivity;

public class ProjectMenuActivity extends TouchDismissActivity {

    /**
     * This hides the menu content rather than closing the activity; the other resume helpers below
     * do the same.
     */
    public static void resumeMenuFromOptions(ProjectMenuActivity a) {
        a.setContentVisible(false);
    }

    /**
     * Closes the menu; every other dismiss helper does the same.
     */
    public static void dismissMenuFromOptions(ProjectMenuActivity a) {
        a.dismiss();
    }

    public static void resumeMenuFromFeatures(ProjectMenuActivity a) {
        a.setContentVisible(false);
    }

    public static void dismissMenuFromFeatures(ProjectMenuActivity a) {
        a.dismiss();
    }

    public static void resumeMenuFromRateUs(ProjectMenuActivity a) {
        a.setContentVisible(false);
    }

    public static void dismissMenuFromRateUs(ProjectMenuActivity a) {
        a.dismiss();
    }

    public static void resumeMenuFromSendEmail(ProjectMenuActivity a) {
        a.setContentVisible(false);
    }

    public static void dismissMenuFromSendEmail(ProjectMenuActivity a) {
        a.dismiss();
    }

    public static void resumeMenuFromAbout(ProjectMenuActivity a) {
        a.setContentVisible(false);
    }

    public static void dismissMenuFromAbout(ProjectMenuActivity a) {
        a.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_project_menu);
        findViewById(R.id.wSlidefxProjectMenuOptionsButton)
                .setOnClickListener(new ProjectMenuOptionsListener(this));
        findViewById(R.id.wSlidefxProjectMenuFeaturesButton)
                .setOnClickListener(new ProjectMenuFeaturesListener(this));
        // The rate-us button is wired to ProjectMenuSettingsListener, and the send-email button to
        // ProjectMenuOptionsListener2.
        findViewById(R.id.wSlidefxProjectMenuRateUsButton)
                .setOnClickListener(new ProjectMenuSettingsListener(this));
        findViewById(R.id.wSlidefxProjectMenuSendEmailButton)
                .setOnClickListener(new ProjectMenuOptionsListener2(this));
        findViewById(R.id.wSlidefxProjectMenuAboutButton)
                .setOnClickListener(new ProjectMenuAboutListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the menu without finishing closes it, so it is not shown again when the user
        // returns.
        if (!isFinishing()) {
            dismiss();
        }
    }
}
