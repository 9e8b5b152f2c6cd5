package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * On click listener for slider grid items that reports selections to the
 * owner's callback.
 */
final class SliderItemClickListener implements AdapterView.OnItemClickListener {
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
	SliderItemClickListener(final ThemeSliderPickPagerAdapter owner) {
		this.owner = owner;
	}


	@Override
	public final void onItemClick(
		final AdapterView<?> parent,
		final View view,
		final int position,
		final long id) {
		// Assumes a pack was picked first; a null selectedSlide throws here.
		TransitionGroup currentPack = PipelineConfigs.findGroup(this.owner.selectedSlide.key, this.owner.packList);
		// position maps straight to the pack's slider order, matching SliderListAdapter.getItem.
		this.owner.selectedSlide = new TransitionKey(currentPack.key, currentPack.get(position));
		if (this.owner.callback != null) {
			// With no callback the selection still changes but nobody is told.
			this.owner.callback.send(WeakHandler.obtainMessage(20002));
		}
	}
}
