package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles decor grid clicks.
 */
final class DecorItemClickListener implements AdapterView.OnItemClickListener{
    /**
     * The owner adapter.
     */
    final ThemeDecorPagerAdapter owner;

    /**
     * A listener owned by the adapter.
     *
     * @param owner the owner of the listener.
     */
    DecorItemClickListener(final ThemeDecorPagerAdapter owner){
        // Handles taps in the decor grid by selecting the tapped decor in the current pack.
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id){
        // Resolve the originating pack first.
        final ItemGroup pack = PaletteRegistry.findPalette(this.owner.selectedDecor.key, this.owner.packs);
        // Fuse the decor key.
        this.owner.selectedDecor = new ItemKey(pack.name, pack.getItem(position));
        // Broadcast the decor change.
        if (null != this.owner.listener){
            // Message 30003 signals a decor change.
            this.owner.listener.send(WeakHandler.obtainMessage(30003));
        }
    }
}
