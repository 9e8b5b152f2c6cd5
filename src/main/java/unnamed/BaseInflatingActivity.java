/*
 * Lets a subclass supply its own views during layout inflation, falling back to the standard
 * activity inflation when the subclass returns null. It also checks request codes passed to
 * startIntentSenderForResult so that only their lower 16 bits are used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.SupportActivity;
import android.util.AttributeSet;
import android.view.View;

abstract class BaseInflatingActivity extends SupportActivity {
    /**
     * When true, startIntentSenderForResult skips the request-code range check.
     */
    boolean requestCodeChecked;

    /**
     * Masking with -65536 keeps bits 16 to 31, so 65535 passes while 65536 or any negative value
     * throws.
     */
    static void checkRequestCode(int i) {
        if ((i & (-65536)) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
    }

    /**
     * Returning null means the subclass does not handle this tag, so the default inflation
     * applies.
     */
    abstract View createCustomView(View view, String str, Context context, AttributeSet attributeSet);

    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        View createCustomView = createCustomView(view, str, context, attributeSet);
        View view2 = createCustomView;
        if (createCustomView == null) {
            view2 = super.onCreateView(view, str, context, attributeSet);
        }
        return view2;
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        View createCustomView = createCustomView(null, str, context, attributeSet);
        View view = createCustomView;
        if (createCustomView == null) {
            view = super.onCreateView(str, context, attributeSet);
        }
        return view;
    }

    @Override
    public void startIntentSenderForResult(IntentSender intentSender, int i, Intent intent, int i2, int i3, int i4) throws IntentSender.SendIntentException {
        // A request code of -1 bypasses the check.
        if (!this.requestCodeChecked && i != -1) {
            checkRequestCode(i);
        }
        super.startIntentSenderForResult(intentSender, i, intent, i2, i3, i4);
    }
}
