/*
 * Debug screen that shows the activity_debug layout on top of ResultActivity's behavior.
 */
package com.brisatra.slidefx;

import android.os.Bundle;

import unnamed.ResultActivity;

public class DebugActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        Math.abs(1.0f);
    }

}
