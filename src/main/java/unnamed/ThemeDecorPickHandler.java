package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brisatra.slidefx.project.views.ThemeDecorPickView;

import java.lang.ref.WeakReference;

/**
 * Context-less HandlerCallback for {@link ThemeDecorPickView}.
 */
public final class ThemeDecorPickHandler implements Handler.Callback {
	/**
	 * The view that owns this callback.
	 */
	private final WeakReference<ThemeDecorPickView> pickViewRef;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMessage(final Message message) {
		// The view is held weakly, so a message that arrives after the view is collected is
		// dropped here.
		final ThemeDecorPickView view = this.pickViewRef.get();

		if (view == null) {
			return false;
		}

		// Returning false on every path lets the owning Handler's own handleMessage still run for
		// the same message.
		switch (message.what) {
			// Move the pager to the second page.
			case 30000:
				view.pager.setCurrentItem(1, true);
				break;
			// Selection changed; tell the presenter.
			case 30003:
				if (view.presenter != null) {
					view.presenter.onSelectionCleared();
				}
				break;
		}

		return false;
	}

	/**
	 * Constructor.
	 *
	 * @param pickView The view that will perform all the message handling.
	 */
	public ThemeDecorPickHandler(final ThemeDecorPickView pickView) {
		this.pickViewRef = new WeakReference<>(pickView);
	}
}
