package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatra.slidefx.R;

/**
 * Data Adapter for use with a GridView of {@link Slider}s.
 * <p>
 * This Adapter can also release its references once it is no longer used.
 */
public final class SliderListAdapter extends BaseAdapter {
	/**
	 * List of {@link Slider}s for this adapter.
	 */
	private TransitionGroup sliderList;
	/**
	 * Inflater for item views.
	 */
	private LayoutInflater inflater;
	/**
	 * Context for things like load bitmaps.
	 */
	private Context context;
	/**
	 * THe current selection for coloring grid cells.
	 */
	private TransitionKey selection;

	/**
	 * Constructor.
	 *
	 * @param context    Context object for loading sliders.
	 * @param sliderList Slider collection to show in the grid.
	 * @param selection  The current selection to mark in the grid, or null.
	 */
	public SliderListAdapter(
		final Context context,
		final TransitionGroup sliderList,
		final TransitionKey selection) {
		super();

		this.context = context;
		this.inflater =
			(LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.sliderList = sliderList;
		this.selection = selection;
	}


	/**
	 * Fully release all loaded resources. This object is no longer usable.
	 */
	public final void release() {
		// After release the adapter must not be bound; getCount would throw on the null list.
		this.selection = null;
		this.sliderList = null;
		this.context = null;
	}

	@Override
	public final int getCount() {
		return this.sliderList.size();
	}

	@Override
	public final Object getItem(final int position) {
		return this.sliderList.get(position);
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// First run, no converter; use layout.
		View rootView;

		if (convertView == null) {
			rootView = this.inflater.inflate(R.layout.slidefx_theme_slider_pick_sliders_item, null);
		}
		else {
			rootView = convertView;
		}

		// Only rebind when the recycled view shows another slider.
		final NamedItem item = this.sliderList.get(position);
		// The tag records which slider a recycled view last showed.
		final SliderTag tag = (SliderTag)rootView.getTag();
		// Binding is skipped when the id matches, so a view that already shows this slider keeps
		// its old pick mark.
		if (tag == null || !tag.sliderId.equals(item.getKey())) {
			rootView.setTag(new SliderTag(item.getKey()));
			final ImageView icon = rootView.findViewById(R.id.wSlidefxThemeSliderPickSlidersPageGalleryItemIconView);
			// Set icon from the pack's assets.
			Bitmap bmp = null;
			final Context context = this.context;
			final String packId = this.sliderList.key;
			if (context != null && packId != null && item != null) {
				// An icon id option replaces the slider id in the icon file name; "_ic" is added
				// either way.
				final String iconName = (((TransitionOption)item).options.containsKey("SliderExtraInfo.iconId")
					? ((TransitionOption)item).options.getString("SliderExtraInfo.iconId") : item.getKey()) + "_ic";
				// e.g. pack "p1", slider "fade" loads "sliders/p1/fade_ic.png".
				bmp = AssetBitmapLoader2.loadFromAssets(context, "sliders/" + packId + "/" + iconName + ".png");
			}
			// A null bitmap clears any icon left from a recycled view.
			icon.setImageBitmap(bmp);
			// Set label.
			final TextView label =
				rootView.findViewById(R.id.wSlidefxThemeSliderPickSlidersPageGalleryItemLabelText);
			label.setText(TransitionRegistry.getLabel(item, "???"));
			// Assumes every item in the group is a TransitionOption.
			final TransitionOption slider = ((TransitionOption)item);
			// Opaque black when the slider sets no color.
			int bgColor = slider.options.getInt("SliderExtraInfo.bgColor", 0xFF000000);
			rootView.setBackgroundColor(bgColor);
			// Set pick visibility.
			rootView
				.findViewById(R.id.wSlidefxThemeSliderPickSlidersPageGalleryItemPickedView)
				.setVisibility(
					null != this.selection &&
					this.selection.key.equals(this.sliderList.key) &&
					this.selection.item.getKey().equals(item.getKey()) ? View.VISIBLE : View.GONE);
		}

		return rootView;
	}

	@Override
	public final long getItemId(int b) {
		return b;
	}
}
