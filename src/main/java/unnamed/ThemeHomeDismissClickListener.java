package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.ThemeHomeView;

/**
 * On click listener for dismiss/done button that forwards calls to the
 * presenter of a {@link ThemeHomeView}.
 */
public final class ThemeHomeDismissClickListener implements View.OnClickListener {
	/**
	 * {@link ThemeHomeView} that owns this callback's presenter.
	 */
	final ThemeHomeView homeView;

	@Override
	public final void onClick(final View view) {
		// Presenter may be null before one is attached; clicks then do nothing.
		if (ThemeHomeView.getPresenter(this.homeView) != null) {
			// Presenter is fetched again here, so it must not be cleared between the check and
			// this call.
			ThemeHomeView.getPresenter(this.homeView).onDismissRequested();
		}
	}

	/**
	 * Constructor.
	 *
	 * @param homeView {@link ThemeHomeView} that owns this callback's presenter.
	 */
	public ThemeHomeDismissClickListener(final ThemeHomeView homeView) {
		this.homeView = homeView;
	}
}
