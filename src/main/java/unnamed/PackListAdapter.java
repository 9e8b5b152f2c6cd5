package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisatra.slidefx.R;

/**
 * Adapts the pack list to a list view.
 */
public final class PackListAdapter extends BaseAdapter{
    /**
     * The cache with packs.
     */
    public PaletteList packs;

    /**
     * Inflater to inflate stuff.
     */
    public LayoutInflater inflater;

    /**
     * Adapts a PaletteList to the pack list view.
     */
    public PackListAdapter(final Context context, final PaletteList packs){
        this.packs = packs;
        // Initialize the inflater.
        this.inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount(){
        // A null pack list gives an empty list rather than an error.
        return null == this.packs ? 0 : this.packs.palettes.size();
    }

    @Override
    public final Object getItem(final int position){
        return PaletteRegistry.getPalette(position, this.packs);
    }

    @Override
    public final long getItemId(final int position){
        // Ids are positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent){
        // Inflate the view.
        final View result = convertView == null ? this.inflater.inflate(R.layout.slidefx_theme_decor_pick_packs_item, null) : convertView;
        // Get the pack.
        final ItemGroup pack = (ItemGroup) this.getItem(position);
        // Get the number of presets.
        final int itemCount = pack.getSize();
        // Configure the label.
        ((TextView) result.findViewById(R.id.wSlidefxThemeDecorPickPacksPageGalleryItemLabelText)).setText(pack.description);
        // Configure the count.
        ((TextView) result.findViewById(R.id.wSlidefxThemeDecorPickPacksPageGalleryItemCountText)).setText(itemCount > 0 ? " (" + itemCount + ')' : "");
        // Provide the output view.
        return result;
    }
}
