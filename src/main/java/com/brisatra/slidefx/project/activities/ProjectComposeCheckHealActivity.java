/*
 * Opens the compose check chain. It syncs the project through a temporary ProjectDao, releases
 * that DAO, then runs ProjectHealer. If either step reports a change, the repair is recorded with
 * CrashReporter and a "project fixed" confirm dialog replaces the rest of the chain; otherwise the
 * chain continues to the photo check.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.CrashReporter;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.ProjectFailedException;
import unnamed.ProjectHealer;
import unnamed.ResultActivity;

public class ProjectComposeCheckHealActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProjectDao appState = new ProjectDao(getApplicationContext());
        boolean changed = ProjectDaoUtils.syncProject(getApplicationContext(), appState);
        // The DAO is released before the healer runs, so the healer does not run while this
        // instance is still open.
        appState.release();

        // The non-short-circuit |= runs the healer even when the sync has already reported a
        // change.
        changed |= ProjectHealer.repairIfNeeded(getApplicationContext());

        if (changed) {
            // The "FIXED" exception records that a repair happened; nothing is thrown.
            CrashReporter.recordException(new ProjectFailedException("FIXED"));

            final Context ctx = getApplicationContext();
            final Intent intent = new Intent(ctx, ConfirmDialogActivity.class);

            intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_proj_err_fixed_title));
            intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_proj_err_fixed_msg));
            intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));

            startActivity(intent);
        } else {
            final Context ctx = getApplicationContext();
            final Intent intent = new Intent(ctx, ProjectComposeCheckPhotosActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
        }

        finish();
    }
}
