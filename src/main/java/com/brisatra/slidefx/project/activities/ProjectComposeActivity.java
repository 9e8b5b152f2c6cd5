/*
 * Gates composing. It restores a run counter and a "don't show hint" flag from preferences, then
 * either starts the check chain at once or shows a run/back dialog. The command string is kept in
 * the instance state, so after recreation the dialog comes back only if composing has not started.
 * startComposer counts the run, hides the window, clears a shared flag and hands off to
 * ProjectComposeCheckHealActivity. onPause writes the counter and the flag back.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisatra.slidefx.R;

import unnamed.ProjectComposeCloseListener;
import unnamed.ProjectComposeDontShowListener;
import unnamed.ProjectComposeSettings;
import unnamed.ResultActivity;
import unnamed.SharedFlag;

public class ProjectComposeActivity extends ResultActivity {

    /**
     * Bundle key under which the command is saved across recreation.
     */
    private static final String COMMAND = "command";

    private static final String CMD_NONE = "none";
    private static final String CMD_RUN = "run";
    private String command;

    /**
     * Static accessor that gives listeners holding this activity access to its hint settings.
     */
    public static ProjectComposeSettings getHintState(ProjectComposeActivity a) {
        return a.hintState;
    }

    private ProjectComposeSettings hintState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hintState = new ProjectComposeSettings(this, getApplicationContext());

        // Restore the stored run counter and hint flag; fall back to defaults if incomplete.
        final ProjectComposeSettings settings = hintState;
        // For example, a stored counter of -1, or a counter of 3 with no hint key, both leave
        // restored false and trigger reset.
        boolean restored = false;
        if (settings.preferences.contains("slidefx_project_compose_numofrun_state")) {
            settings.clickCount = settings.preferences.getInt("slidefx_project_compose_numofrun_state", -1);
            if (settings.clickCount >= 0
                    && settings.preferences.contains("slidefx_project_compose_dontshowhint_state")) {
                settings.dontShowAgain = settings.preferences.getBoolean(
                        "slidefx_project_compose_dontshowhint_state", false);
                restored = true;
            }
        }
        if (!restored) {
            hintState.reset();
        }

        // On first creation the command starts as none; if the hint was dismissed earlier, the
        // dialog is skipped and composing starts at once.
        if (savedInstanceState == null) {
            command = CMD_NONE;
            if (hintState.dontShowAgain) {
                startComposer();
            } else {
                showRunDialog();
            }
        } else {
            // After recreation the dialog is rebuilt only while the command is still none; a
            // command of run means startComposer already ran and finished this activity.
            command = savedInstanceState.getString(COMMAND);
            if (CMD_NONE.equals(command)) {
                showRunDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        final ProjectComposeSettings settings = hintState;
        // Writing on every pause also covers the finish in startComposer, so the incremented
        // counter is saved.
        settings.preferences.edit()
                .putInt("slidefx_project_compose_numofrun_state", settings.clickCount)
                .putBoolean("slidefx_project_compose_dontshowhint_state", settings.dontShowAgain)
                .apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(COMMAND, command);
    }

    public final void startComposer() {
        // Setting run first means a recreation in progress will not bring the dialog back.
        command = CMD_RUN;

        hintState.increment();

        // The window is made invisible so that the dialog is not visible while the next screen
        // takes over.
        hideWindow();

        final Context ctx = getApplicationContext();
        final Intent intent = new Intent(ctx, ProjectComposeCheckHealActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        final String forceCreateFlag = "ComposerService-allow-create";
        // The ComposerService-allow-create shared flag is set to false before the check chain
        // starts.
        SharedFlag.setFlag(getApplicationContext(), forceCreateFlag, false);

        startActivity(intent);
        finish();
    }

    private void showRunDialog() {
        setContentView(R.layout.slidefx_project_dialog_compose);
        findViewById(R.id.wSlidefxProjectDialogComposeRunButton)
                .setOnClickListener(new ProjectComposeDontShowListener(this));
        findViewById(R.id.wSlidefxProjectDialogComposeBackButton)
                .setOnClickListener(new ProjectComposeCloseListener(this));
    }

    private void hideWindow() {
        getWindow().getDecorView().setVisibility(View.INVISIBLE);
    }
}
