package unnamed;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asynchronous task for loading a banner image from assets.
 */
final class BannerLoadTask extends AsyncTask{
	/**
	 * Fragment that owns this task.
	 */
	final PromoFragment owner;

	/**
	 * Constructor.
	 *
	 * @param owner The fragment that owns this.
	 */
	BannerLoadTask(final PromoFragment owner) {
		super();

		this.owner = owner;
	}


	@Override
	protected final Object doInBackground(Object[] params) {
		// The varargs array holds one asset path in slot 0.
		return this.loadBanner((String[])params);
	}

	@Override
	protected final void onPostExecute(Object params) {
		Drawable image = (Drawable)params;
		super.onPostExecute(image);

		// The view may have been cleared by onDestroyView while loading; the result is then dropped.
		if (image != null && this.owner.bannerView != null) {
			this.owner.bannerView.setImageDrawable(image);
		}
	}

	/**
	 * Returns the {@link Drawable} banner at the given path in assets.
	 *
	 * @param file Banner path relative to assets.
	 * @return A {@link Drawable} containing the banner image, or null.
	 */
	private Drawable loadBanner(final String... file) {
		Drawable drawable = null;
		InputStream inputStream = null;
		try {
			// Runs off the UI thread and needs the fragment still attached to reach assets.
			inputStream = this.owner.getActivity().getAssets().open(file[0]);
			drawable = Drawable.createFromStream(inputStream, null);
		}
		catch (final Throwable e) {
			// Any failure returns null, so the current image stays.
			CrashReporter.recordException(e);
		}
		finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			}
			catch (IOException e) {
				// ignored
			}
		}
		return drawable;
	}
}
