/*
 * Shows the about layout with the toolbar title set to the app name. It calls cancel when paused
 * unless the activity is already finishing.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.ActivityTitle;
import unnamed.TouchDismissActivity;

public class ProjectAboutActivity extends TouchDismissActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_project_about);

        // Set the title to the app name.
        ActivityTitle.setToolbarTitle(this, this.getString(R.string.app_name));
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!this.isFinishing()) {
            this.cancel();
        }
    }
}
