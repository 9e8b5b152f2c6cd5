package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brisatra.slidefx.project.views.ThemeHomeView;

import java.lang.ref.WeakReference;

/**
 * Context-less HandlerCallback for {@link ThemeHomeView}.
 */
public final class ThemeHomeHandler implements Handler.Callback {
	/**
	 * The view that owns this callback.
	 */
	private final WeakReference<ThemeHomeView> viewRef;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMessage(final Message message) {
		// Weak reference; once the view is collected, queued messages are ignored.
		final ThemeHomeView view = this.viewRef.get();

		if (view == null) {
			return false;
		}

		switch (message.what) {
			case 8001:
				// Message 8001 must carry a TransitionKey in obj, or this cast throws.
				final TransitionKey slider = (TransitionKey)message.obj;
				view.setSlider(slider);
				break;
			case 8002:
				// Message 8002 must carry an ItemKey in obj.
				final ItemKey decor = (ItemKey)message.obj;
				view.setDecor(decor);
				break;
			case 8003:
				// Only arg1 == 1 means active; any other value deactivates.
				final boolean active = (1 == message.arg1);
				view.setActive(active);
				break;
		}
		return false;
	}

	/**
	 * Constructor.
	 *
	 * @param view The view that will perform all the message handling.
	 */
	public ThemeHomeHandler(final ThemeHomeView view) {
		this.viewRef = new WeakReference<>(view);
	}
}
