package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.brisatra.slidefx.R;

/**
 * Activity utilities for activity title manipulation.
 */
final public class ActivityTitle {
	/**
	 * Set the toolbar title.
	 *
	 * @param activity The activity whose toolbar will be updated.
	 * @param title    The title to use for the activity.
	 */
	public static void setToolbarTitle(final Activity activity, final String title) {
		// A null title leaves the current toolbar title unchanged.
		if (title == null) {
			return;
		}

		final TextView titleView = activity.findViewById(R.id.toolbar_title);
		// Activities whose layout lacks a toolbar_title view are left untouched.
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
