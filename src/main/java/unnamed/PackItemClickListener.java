package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles pack list clicks.
 */
final class PackItemClickListener implements AdapterView.OnItemClickListener{
    /**
     * The owner adapter.
     */
    final ThemeDecorPagerAdapter owner;

    /**
     * A listener owned by the adapter.
     *
     * @param owner the owner of the listener.
     */
    PackItemClickListener(final ThemeDecorPagerAdapter owner){
        // Handles taps in the pack list by selecting that pack's first decor.
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
        // Select the new structure.
        final ItemGroup pack = PaletteRegistry.getPalette(position, this.owner.packs);
        // Select the first item in the pack.
        this.owner.selectedDecor = new ItemKey(pack.name, pack.getItem(0));
        // Refresh the selected values.
        this.owner.refreshDecorGrid();
        // Broadcast.
        this.owner.sendPackChanged();
    }
}
