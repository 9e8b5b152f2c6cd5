package unnamed;

import android.view.View;

/**
 * On Click Listener for {@link PromoFragment#bannerView}.
 * <p>
 * Used to advance the banner to the next one in the rotation.
 */
final class PromoClickListener implements View.OnClickListener {
	/**
	 * The fragment this listener belongs to.
	 */
	final PromoFragment owner;

	@Override
	public final void onClick(View view) {
		// A click loads a new banner at once and restarts the 10 second timer.
		this.owner.startRotation();
	}

	/**
	 * Constructor.
	 *
	 * @param owner The fragment this listener belongs to.
	 */
	PromoClickListener(final PromoFragment owner) {
		this.owner = owner;
	}
}
