package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Utility class for Toasts.
 */
public final class ToastUtil {
	/**
	 * Logging tag.
	 */
	static final String TAG = "bei";

	/**
	 * Constructor.
	 */
	private ToastUtil() {
		// no instances for you.
	}

	/**
	 * Show a short toast message.
	 *
	 * @param context A context to make toast.
	 * @param msg     The string to display.
	 * @return The shown toast.
	 */
	public static Toast makeToast(final Context context, final String msg) {
		// Shows at once with the short duration.
		return ToastUtil.makeToast(context, msg, false);
	}

	/**
	 * Show a short or long toast message.
	 *
	 * @param context A context to make toast.
	 * @param msg     The string to display.
	 * @param isLong  True for long duration, false for short.
	 * @return The shown toast.
	 */
	public static Toast makeToast(final Context context, final String msg, final boolean isLong) {
		// Only LENGTH_LONG or LENGTH_SHORT are passed; any other duration is not used by these
		// helpers.
		return ToastUtil.showToast(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
	}

	/**
	 * Create a toast that will be shown immediately.
	 *
	 * @param context  A context to make toast.
	 * @param msg      The string to display.
	 * @param duration The toast display duration.
	 * @return A toast that will be displayed when this function ends.
	 */
	private static Toast showToast(final Context context, final String msg, final int duration) {
		Toast toast = ToastUtil.makeToastWithDuration(context, msg, duration);
		toast.show();
		return toast;
	}

	/**
	 * Create a toast from a string resource without showing it.
	 *
	 * @param context  A context to make toast.
	 * @param msgId    The string ID resource to display.
	 * @param duration The toast display duration.
	 * @return A toast that is not yet shown.
	 */
	public static Toast makeToastById(final Context context, final int msgId, final int duration) {
		// Resolves the string through the given context before building the toast.
		return ToastUtil.makeToastWithDuration(context, context.getString(msgId), duration);
	}

	/**
	 * Create a toast given a message and system-recognized display duration.
	 *
	 * @param context  A context to make toast.
	 * @param msg      The string to display.
	 * @param duration The toast display duration.
	 * @return A toast that is not yet shown.
	 */
	@SuppressLint("InflateParams")
	public static Toast makeToastWithDuration(final Context context, final String msg, final int duration) {
		// The application context is used so the toast does not hold the caller's context.
		final Toast t =
			Toast.makeText(
				context.getApplicationContext(),
				msg,
				duration);
		// The same text is set again after makeText.
		t.setText(msg);
		// getView returns null for text toasts on newer Android versions (and under a test host).
		if (t.getView() != null) {
			t.getView().findViewById(android.R.id.message);
		}
		return t;
	}

	/**
	 * Show a toast message from a string resource.
	 *
	 * @param context A context to make toast.
	 * @param msgId   The string ID resource to display.
	 * @param isLong  True for long duration, false for short.
	 * @return The shown toast.
	 */
	public static Toast showToastById(final Context context, final int msgId, final boolean isLong) {
		// Shown before returning, so callers may cancel it later.
		Toast toast = ToastUtil.makeToastById(context, msgId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
}
