/*
 * A dialog-style activity that shows a confirmation whose title, message and button labels come
 * from brisatra.confirmDialog.* intent extras. The OK and cancel listeners are built with this
 * activity. The static confirmDialog sets RESULT_OK and finishes, while cancelDialog calls cancel.
 * The dialog cancels itself when paused unless it is already finishing or the survive extra is
 * true.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.ConfirmDialogCancelListener;
import unnamed.ConfirmDialogOkListener;
import unnamed.TouchDismissActivity;

public class ConfirmDialogActivity extends unnamed.TouchDismissActivity {

    public static void cancelDialog(ConfirmDialogActivity activity) {
        activity.cancel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.slidefx_project_dialog_confirm);

        TextView title = (TextView)this.findViewById(R.id.wSlidefxProjectDialogConfirmTitleText);
        String titleText = this.getIntent().getStringExtra("brisatra.confirmDialog.title");
        // A missing title hides the view and clears any text the layout held; the message below
        // follows the same rule.
        if (titleText != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE);
            title.setText("");
        }

        TextView message = (TextView)this.findViewById(R.id.wSlidefxProjectDialogConfirmMessageText);
        String messageText = this.getIntent().getStringExtra("brisatra.confirmDialog.message");
        if (messageText != null) {
            message.setVisibility(View.VISIBLE);
            message.setText(messageText);
        } else {
            message.setVisibility(View.GONE);
            message.setText("");
        }

        Button yesButton = (Button)this.findViewById(R.id.wSlidefxProjectDialogConfirmYesButton);
        String yesLabel = this.getIntent().getStringExtra("brisatra.confirmDialog.labelYes");
        // The yes button is always shown, labelled "Ok" when no label is supplied.
        yesButton.setText(yesLabel != null ? yesLabel : "Ok");
        yesButton.setVisibility(View.VISIBLE);
        yesButton.setOnClickListener(new unnamed.ConfirmDialogOkListener(this));

        Button noButton = (Button)this.findViewById(R.id.wSlidefxProjectDialogConfirmNoButton);
        String noLabel = this.getIntent().getStringExtra("brisatra.confirmDialog.labelNo");
        // The no button and its divider are shown or hidden together, and the cancel listener is
        // attached only when a label is given.
        if (noLabel != null) {
            noButton.setVisibility(View.VISIBLE);
            this.findViewById(R.id.wSlidefxProjectDialogConfirmButtonsDivider).setVisibility(View.VISIBLE);
            noButton.setText(noLabel);
            noButton.setOnClickListener(new unnamed.ConfirmDialogCancelListener(this));
        } else {
            noButton.setVisibility(View.GONE);
            this.findViewById(R.id.wSlidefxProjectDialogConfirmButtonsDivider).setVisibility(View.GONE);
            noButton.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing without finishing, for example when another activity covers the dialog, cancels
        // it unless brisatra.confirmDialog.survive is true.
        if (!this.isFinishing() && !this.getIntent().getBooleanExtra("brisatra.confirmDialog.survive", false)) {
            this.cancel();
        }
    }

    public static void confirmDialog(ConfirmDialogActivity activity) {
        // The result is set before finish so that it is delivered with the closing activity.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
