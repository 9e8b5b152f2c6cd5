package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.brisatra.slidefx.R;

/**
 * {@link PageViewAdapter} that pages the different {@link Slider} selection
 * pages in a {@link ThemeSliderPickView}.
 */
@SuppressLint("InflateParams")
public final class ThemeSliderPickPagerAdapter extends PageViewAdapter {
	/**
	 * Context object.
	 */
	public Context context;
	/**
	 * For inflating GalleryView.
	 */
	public LayoutInflater inflater;
	/**
	 * Receives the pack-chosen (20000) and slide-changed (20002) messages.
	 */
	public WeakHandler callback = null;
	/**
	 * List of {@link Slider}s available to be selected.
	 */
	public EntryList packList;
	/**
	 * User's slider selection.
	 */
	public PackSelection selection;
	/**
	 * The TransitionKey the user selected from the slider grid.
	 */
	public TransitionKey selectedSlide;
	/**
	 * List of individual {@link Slider}s available from the selected pack.
	 */
	public GridView slidersGridView;
	/**
	 * Packs list for slider grid.
	 */
	public ListView packsListView;
	/**
	 * Kept so the hint toast shown from the constructor can be reached later.
	 */
	public Toast hintToast;
	/**
	 * Fraction of page width of the slidersGridView page.
	 */
	private final float pageWidthEnd;
	/**
	 * Fraction of page width of the packsListView page.
	 */
	private final float pageWidthStart;
	/**
	 * Grid column count fixed at construction; always at least 1.
	 */
	private final int columnCount;

	/**
	 * Constructor.
	 *
	 * @param context  Context to use for tasks that require one (mostly just
	 *                 LayoutInflater loading).
	 * @param packList List of available slider packs.
	 */
	public ThemeSliderPickPagerAdapter(final Context context, EntryList packList) {
		super();
		this.packList = packList;
		this.context = context;
		this.inflater =
			(LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedSlide = null;
		int columns;
		float size = 1.8f;
		final DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
		final int width = metrics.widthPixels;
		// Screen width in inches, e.g. 1080 px at 420 dpi gives about 2.57.
		final float gridWidth = (width / metrics.xdpi);
		// One column per 1.8 inches of width; 2.57 / 1.8 gives 1.43, so 1 column.
		float colWidth = gridWidth / size;
		final int orientation = context.getResources().getConfiguration().orientation;
		// Orientation is read once here; a rotation needs a new adapter to update columns and page
		// widths.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			columns = (int)colWidth;
			if (columns > 2) {
				// Above two columns one is dropped, e.g. 3.6 becomes 2, and the packs page shrinks
				// to a quarter.
				columns--;
				this.pageWidthStart = 0.25f;
				this.pageWidthEnd = 0.75f;
			}
			else {
				this.pageWidthStart = 0.5f;
				this.pageWidthEnd = 0.98f;
				// Narrow grids leave the sliders page mostly off screen, so the swipe hint may be
				// shown.
				this.showSlideHint();
			}
		}
		else {
			// In landscape a one-column fit on a screen wider than 350 px is bumped to two.
			if (1 == (int)colWidth && width > 350) {
				colWidth++;
			}
			columns = (int)colWidth;
			if (columns > 2) {
				columns--;
				this.pageWidthStart = 0.3f;
				this.pageWidthEnd = 0.7f;
			}
			else {
				this.pageWidthStart = 0.4f;
				this.pageWidthEnd = 0.99f;
				this.showSlideHint();
			}
		}
		// Screens under 1.8 inches wide give 0 columns; GridView needs at least 1.
		if (columns <= 0) {
			columns = 1;
		}
		this.columnCount = columns;
	}

	/**
	 * Get the currently-selected slide if one exists.
	 *
	 * @return Selected slide {@link TransitionKey} or null if none.
	 */
	private TransitionKey getSelectedSlide() {
		if (this.selection == null) {
			return null;
		}
		return this.selection.slide;
	}

	/**
	 * Scroll the {@link #packsListView} to the {@link #selectedSlide}.
	 */
	public final void scrollToSelected() {
		if (this.packsListView == null) {
			return;
		}
		if (this.selectedSlide != null) {
			// Stays -1 when packKey is null, which clears the checked row.
			int i = -1;

			// UI works better with position. Match key + position to find index we need.
			String packKey = this.selectedSlide.key;

			// Packs ListView order is same as packList order.
			if (packKey != null) {
				final int count = this.packList.entries.size();
				for (i = 0; i < count; i++) {
					final String key = this.packList.entries.get(i).key;
					if (packKey.equals(key)) {
						break;
					}
				}
				// Not found.
				if (i == count) {
					// No match leaves i at count; -1 is used instead so no valid row is checked.
					i = -1;
				}
			}
			this.packsListView.setItemChecked(i, true);
			// The 16 px offset keeps the chosen pack slightly below the top edge.
			this.packsListView.setSelectionFromTop(i, 16);
		}
	}

	/**
	 * Broadcast that a pack was chosen by message to {@link #callback}.
	 */
	public final void notifyPackChosen() {
		if (this.callback != null) {
			this.callback.send(WeakHandler.obtainMessage(20000));
		}
	}

	private void showSlideHint() {
		final long timescalled =
			SharedCounter.incrementCounter(this.context, "ThemeSliderPickPagerAdapter-show-slide-Hint");
		// The hint is limited to the first 10 constructions, counted across launches by
		// SharedCounter.
		if (timescalled > 10) {
			return;
		}
		this.hintToast = ToastUtil.showToastById(this.context, R.string.toast_slide_for_more_animations, false);
	}

	@Override
	public final float getPageWidth(final int pageIndex) {
		switch (pageIndex) {
			case 0:
				// Page widths are fractions of the pager width; only two pages exist.
				return this.pageWidthStart;
			case 1:
				return this.pageWidthEnd;
			default:
				// Any index other than 0 or 1 is a programming error.
				throw new ProjectFailedException();
		}
	}

	@Override
	public final View getPageView(final int pageIndex) {
		View pageView;
		switch (pageIndex) {
			case 0:
				pageView = this.inflater.inflate(R.layout.slidefx_theme_slider_pick_packs_page, null);
				this.packsListView = pageView.findViewById(R.id.wSlidefxThemeSliderPickPacksPageGalleryView);
				this.packsListView.setAdapter(new PackListAdapter2(this.context, this.packList));
				this.packsListView
					.setOnItemClickListener(new PackItemClickListener2(ThemeSliderPickPagerAdapter.this));
				// Scroll once the ListView exists, since scrollToSelected does nothing while it is
				// null.
				this.scrollToSelected();
				return pageView;
			case 1:
				pageView = this.inflater.inflate(R.layout.slidefx_theme_slider_pick_sliders_page, null);
				this.slidersGridView = pageView.findViewById(R.id.wSlidefxThemeSliderPickSlidersPageGalleryView);
				// The grid is rebuilt on each inflate, so the column count stays in step with
				// construction.
				this.slidersGridView.setNumColumns(this.columnCount);
				this.slidersGridView.setOnItemClickListener(new SliderItemClickListener(
					ThemeSliderPickPagerAdapter.this));
				// Fills the grid at once if a slide was already chosen.
				this.refreshSliderGrid();
				return pageView;
			default:
				throw new ProjectFailedException();
		}
	}

	@Override
	public final int getCount() {
		return 2;
	}

	/**
	 * Makes sure the {@link #slidersGridView} is showing the latest list of
	 * {@link Slider}s.
	 */
	public final void refreshSliderGrid() {
		if (this.slidersGridView == null) {
			return;
		}
		final SliderListAdapter gridAdapter = (SliderListAdapter)this.slidersGridView.getAdapter();
		if (gridAdapter != null) {
			// The old adapter is detached before release so the grid never binds views through a
			// released adapter.
			this.slidersGridView.setAdapter(null);
			gridAdapter.release();
		}
		if (this.selectedSlide != null) {
			TransitionGroup slist = PipelineConfigs.findGroup(
				this.selectedSlide.key,
				this.packList);
			this.slidersGridView.setAdapter(new SliderListAdapter(this.context, slist, this.getSelectedSlide()));
			// Assumes findPack finds the pack of selectedSlide; a null result would throw here.
			this.slidersGridView.setSelection(slist.indexOfKey(this.selectedSlide.item.getKey()));
		}
	}
}
