package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for rotating the banner image every 10 seconds.
 * <p>
 * NOTE: This uses {@link BannerLoadTask} to do the loading.
 *
 * @see PromoFragment#startRotation()
 */
final class BannerRotateHandler implements Handler.Callback {
	/**
	 * UI fragment to load the next {@link PromoFragment#bannerView image} for.
	 */
	final PromoFragment owner;

	@Override
	public final boolean handleMessage(final Message msg) {
		// true marks the message handled; stops once the handler is cleared.
		if (this.owner.rotateHandler == null || this.owner.bannerPaths.length <= 0) {
			return true;
		}
		(new BannerLoadTask(this.owner)).execute(new String[]{
			this.owner.bannerPaths[(int)Math.floor(Math.random() * this.owner.bannerPaths.length)]});

		// A single banner is loaded once and not rescheduled.
		if (this.owner.bannerPaths.length > 1) {
			this.owner.rotateHandler.sendEmptyMessageDelayed(0, 10000);
		}
		return true;
	}

	/**
	 * Constructor.
	 *
	 * @param owner UI fragment to load the next {@link
	 *              PromoFragment#bannerView image} for.
	 */
	BannerRotateHandler(final PromoFragment owner) {
		super();
		this.owner = owner;
	}
}
