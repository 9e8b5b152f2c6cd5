/*
 * Shows the bundled license page from the app's asset folder in a WebView that is created in code
 * and used as the whole content view.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;
import android.webkit.WebView;

import unnamed.ResultActivity;

public class LicInfoActivity extends ResultActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView wv = new WebView(this);
        wv.loadUrl("file:///android_asset/docs/licinfo.html");
        setContentView(wv);
    }
}
