/*
 * Shows a picker with four border sizes. The index passed in under the pickImageBorder extra is
 * normalized, and the label that matches it is shown in bold. Each of the four buttons gets its
 * own listener built around this activity. returnBorderIndex sends the chosen index back under the
 * same extra key and finishes through finishWithResult. Pausing without finishing calls cancel.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.BorderSizes;
import unnamed.PickImageBorderDefaultListener;
import unnamed.PickImageBorderFourthListener;
import unnamed.PickImageBorderSecondListener;
import unnamed.PickImageBorderThirdListener;
import unnamed.TouchDismissActivity;

public class PickImageBorderActivity extends TouchDismissActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_slides_edit_master_image_border);

        Intent i = getIntent();
        // A missing intent, missing extras or a missing key all give -1, which skips the bold
        // highlighting below.
        int index = i == null || getIntent().getExtras() == null ? -1 : getIntent().getExtras().getInt("brisatra.pickImageBorder.index", -1);

        if (index >= 0) {
            // Normalize the border index for the given value.
            index = BorderSizes.sanitizeIndex(index);

            // Make the defaulted button selection bold.
            TextView button = null;
            // Indexes 0 to 3 map to the none, small, large and extra-large labels. Any other value
            // leaves button null, so no label is bolded.
            switch (index) {
                case 0:
                    button = (TextView) findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditNoneText);
                    break;
                case 1:
                    button = (TextView) findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditSmallText);
                    break;
                case 2:
                    button = (TextView) findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditLargeText);
                    break;
                case 3:
                    button = (TextView) findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditXLargeText);
                    break;
            }

            if (button != null) {
                button.setTypeface(Typeface.DEFAULT_BOLD);
            }
        }

        // Setup the button listeners.
        findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditNoneButton).setOnClickListener(new PickImageBorderDefaultListener(this));
        findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditSmallButton).setOnClickListener(new PickImageBorderSecondListener(this));
        findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditLargeButton).setOnClickListener(new PickImageBorderThirdListener(this));
        findViewById(R.id.wSlidefxSlidesHomeMasterImageBorderEditXLargeButton).setOnClickListener(new PickImageBorderFourthListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        // cancel is called only when the pause does not come from the activity already finishing.
        // A pause caused by finishing skips it.
        if (!isFinishing()) {
            this.cancel();
        }
    }

    public final void returnBorderIndex(int borderIndex) {
        Intent intent = new Intent();
        // Uses the same key that onCreate reads the incoming selection from.
        intent.putExtra("brisatra.pickImageBorder.index", borderIndex);
        this.finishWithResult(intent);
    }
}
