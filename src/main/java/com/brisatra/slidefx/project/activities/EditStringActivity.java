/*
 * A dialog-style activity that edits one string passed in the brisatra.editString.stringValue
 * extra and returns the edited text under the same key. onCreate limits input with filter and a
 * 128-character length cap, and hands the editor action and both buttons to listeners that receive
 * this activity. returnString builds the result, and the dialog cancels itself when stopped unless
 * it is already finishing.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.brisatra.slidefx.R;

import unnamed.EditStringConfirmListener;
import unnamed.EditStringEditorActionListener;
import unnamed.EditStringSaveListener;
import unnamed.NameInputFilter;
import unnamed.TouchDismissActivity;

public class EditStringActivity extends unnamed.TouchDismissActivity {

    public static void cancelDialog(EditStringActivity activity) {
        activity.cancel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.slidefx_project_dialog_edit_string);

        String stringValue = null;
        if (this.getIntent() != null) {
            stringValue = this.getIntent().getStringExtra("brisatra.editString.stringValue");
        }
        // A missing intent, missing extra or empty string cancels right away and returns before
        // any view is set up.
        if (TextUtils.isEmpty(stringValue)) {
            this.cancel();
            return;
        }

        EditText dialogText = (EditText)this.findViewById(R.id.wSlidefxProjectDialogEditStringValueText);
        dialogText.setFilters(new InputFilter[] { this.filter, new InputFilter.LengthFilter(128) });
        dialogText.setOnEditorActionListener(new unnamed.EditStringEditorActionListener(this));

        this.findViewById(R.id.wSlidefxProjectDialogEditStringDoneButton).setOnClickListener(new unnamed.EditStringSaveListener(this));
        this.findViewById(R.id.wSlidefxProjectDialogEditStringBackButton).setOnClickListener(new unnamed.EditStringConfirmListener(this));

        // The text is set after the filters, so the initial value also passes through them; a
        // 200-character value, for example, is cut to 128.
        dialogText.setText(stringValue);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping without finishing, such as when the user leaves the app, cancels the edit.
        if (!this.isFinishing()) {
            this.cancel();
        }
    }

    public final void returnString() {
        EditText dialogText = (EditText)this.findViewById(R.id.wSlidefxProjectDialogEditStringValueText);

        Intent result = new Intent();
        // The current text is returned even if it is empty.
        result.putExtra("brisatra.editString.stringValue", dialogText.getText().toString());
        this.finishWithResult(result);
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate installs it.
     */
    InputFilter filter = new unnamed.NameInputFilter(this);
}
