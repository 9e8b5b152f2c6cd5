package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisatra.slidefx.R;

/**
 * Data Adapter for use with a ListView of {@link TransitionGroup}s.
 */
public final class PackListAdapter2 extends BaseAdapter {
	/**
	 * List of installed Slider packs.
	 */
	public EntryList packs;
	/**
	 * Inflater for item views.
	 */
	public LayoutInflater inflater;

	/**
	 * Constructor.
	 *
	 * @param context  Context for things like LayoutInflating.
	 * @param profiles Profile container with populated {@link
	 *                 EntryList#entries} collection.
	 */
	public PackListAdapter2(final Context context, final EntryList profiles) {
		super();

		this.packs = profiles;
		this.inflater =
			(LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	@Override
	public final int getCount() {
		// A null pack list shows an empty list instead of throwing.
		if (this.packs != null) {
			return this.packs.entries.size();
		}
		return 0;
	}

	@Override
	public final Object getItem(final int position) {
		return PipelineConfigs.groupAt(position, this.packs);
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		// First run, no converter; use layout.
		if (convertView == null) {
			// Recycled rows are reused; both text fields are set on every bind so no stale text
			// remains.
			convertView = this.inflater.inflate(R.layout.slidefx_theme_slider_pick_packs_item, null);
		}
		final TransitionGroup item = (TransitionGroup)this.getItem(position);
		// Empty packs show no count suffix; 3 sliders shows " (3)".
		final int sliderCount = item.size();
		((TextView)convertView.findViewById(R.id.wSlidefxThemeSliderPickPacksPageGalleryItemLabelText))
			.setText(item.title);
		((TextView)convertView.findViewById(R.id.wSlidefxThemeSliderPickPacksPageGalleryItemCountText))
			.setText(sliderCount > 0 ? " (" + sliderCount + ")" : "");
		return convertView;
	}

	@Override
	public final long getItemId(final int position) {
		// Ids are positions, so they are not stable if the pack list changes.
		return position;
	}
}
