package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisatra.slidefx.R;

/**
 * Fragment for promo banners.
 * <p>
 * This fragment rotates the banner every 10 seconds.
 */
public final class PromoFragment extends ViewFragment {

	/**
	 * Banner image view.
	 */
	ImageView bannerView;
	/**
	 * Handler for rotating the banners every 10 seconds.
	 */
	Handler rotateHandler;
	/**
	 * Asset paths of the banner images.
	 */
	String[] bannerPaths;

	@Override
	public final View onCreateView(
		final LayoutInflater inflater,
		final ViewGroup container,
		final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slidefx_promo_body, container, false);
		this.bannerView = view.findViewById(R.id.wSlidefxPromoFragmentImageView);
		this.rotateHandler = new Handler(new BannerRotateHandler(this));
		try {
			// A failure leaves an empty list, which stops rotation without crashing.
			this.bannerPaths = PromoBanners.getBannerPaths();
		}
		catch (Exception e) {
			CrashReporter.recordException(e);
			this.bannerPaths = new String[0];
		}
		this.bannerView.setOnClickListener(new PromoClickListener(this));
		return view;
	}

	@Override
	public final void onDestroyView() {
		// Nulling the handler makes queued rotate messages return early.
		this.rotateHandler = null;
		this.bannerView.setImageDrawable(null);
		this.bannerView = null;

		super.onDestroyView();
	}

	@Override
	public final void onResume() {
		// Rotation restarts each time onResume runs; onPause clears every pending message.
		this.startRotation();
		super.onResume();
	}

	@Override
	public final void onPause() {
		// Removes every queued message so no banner loads while paused.
		this.rotateHandler.removeCallbacksAndMessages(null);
		// Assumes onDestroyView has not run yet; bannerView is nulled there.
		this.bannerView.setImageDrawable(null);
		super.onPause();
	}

	/**
	 * If {@link #rotateHandler} is not null and there is at least one banner
	 * image, start loading the next banner image in the rotation.
	 */
	final void startRotation() {
		// With no banners, no rotation message is ever queued.
		if (this.rotateHandler != null && this.bannerPaths.length > 0) {
			// Drop any delayed rotate so a click or restart leaves only one pending chain.
			this.rotateHandler.removeMessages(0);
			this.rotateHandler.sendEmptyMessage(0);
		}
	}
}
