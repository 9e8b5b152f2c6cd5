package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.views.ThemeHomeView;

/**
 * On click listener for slider button that forwards calls to the presenter
 * of a {@link ThemeHomeView}.
 */
public final class ThemeHomeSlidersClickListener implements View.OnClickListener {
	/**
	 * {@link ThemeHomeView} that owns this callback's presenter.
	 */
	final ThemeHomeView homeView;

	@Override
	public final void onClick(final View view) {
		// Clicks before a presenter is attached are ignored.
		if (ThemeHomeView.getPresenter(this.homeView) != null) {
			// Presenter is fetched twice, so it must stay set across the null check and this call.
			ThemeHomeView.getPresenter(this.homeView).onSlidersRequested();
		}
	}

	/**
	 * Constructor.
	 *
	 * @param homeView {@link ThemeHomeView} that owns this callback's presenter.
	 */
	public ThemeHomeSlidersClickListener(final ThemeHomeView homeView) {
		this.homeView = homeView;
	}
}
