/*
 * Forms one step of the compose check chain. It reads the project through a fresh ProjectDao
 * wrapped in a PlaylistController. It either shows an error confirm dialog or moves on to the
 * media-directory check, and finishes in both cases.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.PlaylistController;
import unnamed.ProjectDao;
import unnamed.ResultActivity;

/**
 * Check step: when an extra media list exists and getFirstMissingIndex finds a missing track, an
 * error dialog ends the chain. Otherwise it continues to the media-dir check.
 */
public class ProjectComposeCheckExtraMediaActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProjectDao appState = new ProjectDao(getApplicationContext());
        PlaylistController playlistController = new PlaylistController(appState, null);

        // The && skips getFirstMissingIndex when there is no extra media list; any result of 0 or
        // more counts as a missing track.
        final boolean hasMissingFiles = playlistController.projectDao.hasExtraMediaList() &&
                playlistController.getFirstMissingIndex() >= 0;

        if (hasMissingFiles) {
            final Context ctx = getApplicationContext();
            final Intent intent = new Intent(ctx, ConfirmDialogActivity.class);

            intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_title_error));
            intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_audio_missing_text));
            intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));

            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, ProjectComposeCheckMediaDirActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
        }
        // Finishing in both branches keeps this step, which has no layout of its own, off the back
        // stack.
        finish();
    }
}
