package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * On click listener for pack list items that selects the first slider of the
 * chosen pack and notifies the owner.
 */
final class PackItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * Page adapter that owns this listener used as parent for callback.
	 */
	final ThemeSliderPickPagerAdapter owner;

	/**
	 * Constructor.
	 *
	 * @param owner Page adapter that owns this listener used as parent for
	 *              callback.
	 */
	PackItemClickListener2(final ThemeSliderPickPagerAdapter owner) {
		this.owner = owner;
	}


	@Override
	public final void onItemClick(
		final AdapterView<?> parent,
		final View view,
		final int position,
		final long id) {
		// Relies on the ListView row order matching packList.entries.
		final TransitionGroup currentPack = PipelineConfigs.groupAt(position, this.owner.packList);
		// Picking a pack selects its first slider, so an empty pack is not expected here.
		this.owner.selectedSlide = new TransitionKey(currentPack.key, currentPack.get(0));

		this.owner.refreshSliderGrid();
		// Notify after the grid refresh so the pager moves to a filled sliders page.
		this.owner.notifyPackChosen();
	}
}
