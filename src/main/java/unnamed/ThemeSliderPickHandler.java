package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brisatra.slidefx.project.views.ThemeSliderPickView;

import java.lang.ref.WeakReference;

/**
 * Context-less HandlerCallback for {@link ThemeSliderPickView}.
 */
public final class ThemeSliderPickHandler implements Handler.Callback {
	/**
	 * The view that owns this callback.
	 */
	private final WeakReference<ThemeSliderPickView> viewRef;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean handleMessage(final Message message) {
		// Weakly held view; messages arriving after collection are dropped.
		final ThemeSliderPickView view = this.viewRef.get();

		if (view == null) {
			return false;
		}

		// Codes match those sent by ThemeSliderPickPagerAdapter: 20000 when a pack is chosen,
		// 20002 when the slide changes.
		switch (message.what) {
			// A pack was chosen: move to the sliders page.
			case 20000:
				view.pager.setCurrentItem(1, true);
				break;
			// The selected slide changed.
			case 20002:
				if (view.presenter != null) {
					view.presenter.onSelectionChanged();
				}
				break;
		}

		// Unhandled and handled messages both fall through to the Handler.
		return false;
	}

	/**
	 * Constructor.
	 *
	 * @param view ThemeSliderPickView to receive callback messages.
	 */
	public ThemeSliderPickHandler(final ThemeSliderPickView view) {
		this.viewRef = new WeakReference<>(view);
	}
}
