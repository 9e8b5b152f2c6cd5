/*
 * Shows a popup with move up, move down and remove choices for one playlist row, hiding either
 * move row when the starting intent flags it. Each button's listener gets this activity, and the
 * static dispatch methods finish it with the given intent as its result. ExtraMediaHomeActivity
 * reads that result's action under request 300 to decide what to do.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisatra.slidefx.R;

import unnamed.ExtraMediaMoveDownListener;
import unnamed.ExtraMediaMoveUpListener;
import unnamed.ExtraMediaRemoveListener;
import unnamed.TouchDismissActivity;

public class ExtraMediaHomeItemPopupActivity extends TouchDismissActivity {
    
    public static void dispatchMoveUp(final ExtraMediaHomeItemPopupActivity activity,
            final Intent options) {
        // The intent is handed on unchanged as the result, so its action is what the home screen
        // acts on.
        activity.finishWithResult(options);
    }

    public static void dispatchMoveDown(final ExtraMediaHomeItemPopupActivity activity,
            final Intent options) {
        activity.finishWithResult(options);
    }

    public static void dispatchRemove(final ExtraMediaHomeItemPopupActivity activity,
            final Intent options) {
        activity.finishWithResult(options);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_extramedia_home_item_popup);

        // Disable unnecessary options.
        if (getIntent().getBooleanExtra("brisatra.ExtraMediaHomeItemPopupActivity.disableUp", false)) {
            findViewById(R.id.wSlidefxExtraMediaHomeItemPopupMoveUpView)
                    .setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("brisatra.ExtraMediaHomeItemPopupActivity.disableDown", false)) {
            findViewById(R.id.wSlidefxExtraMediaHomeItemPopupMoveDownView)
                    .setVisibility(View.GONE);
        }

        findViewById(R.id.wSlidefxExtraMediaHomeItemPopupMoveUpButton)
                .setOnClickListener(new ExtraMediaMoveUpListener(this));
        findViewById(R.id.wSlidefxExtraMediaHomeItemPopupMoveDownButton)
                .setOnClickListener(new ExtraMediaMoveDownListener(this));
        findViewById(R.id.wSlidefxExtraMediaHomeItemPopupRemoveButton)
                .setOnClickListener(new ExtraMediaRemoveListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // When paused without finishing, the popup closes itself instead of staying behind other
        // screens.
        if (!isFinishing()) {
            dismiss();
        }
    }
}
