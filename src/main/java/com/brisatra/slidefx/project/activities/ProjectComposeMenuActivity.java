/*
 * Shows a touch-dismissable popup with a single start button, whose listener receives this
 * activity and can close it through dismissOnStart. Pausing without finishing dismisses the popup,
 * so it does not reappear when the user returns.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.ProjectComposeMenuNewListener;
import unnamed.TouchDismissActivity;

public class ProjectComposeMenuActivity extends TouchDismissActivity {

    public static void dismissOnStart(ProjectComposeMenuActivity composeMenuActivity) {
        composeMenuActivity.dismiss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_project_home_tile_create_menu);
        findViewById(R.id.wSlidefxProjectHomeTileCreateMenuStartButton)
                .setOnClickListener(new ProjectComposeMenuNewListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The isFinishing check skips dismiss when the activity is already closing.
        if (!isFinishing()) {
            dismiss();
        }
    }
}
