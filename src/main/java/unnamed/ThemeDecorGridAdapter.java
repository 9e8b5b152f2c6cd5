package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.PaintedView;

/**
 * Shows the decors of a single pack, marking the one that is currently picked.
 */
public final class ThemeDecorGridAdapter extends BaseAdapter{
    /**
     * The context.
     */
    private Context context;

    /**
     * A layout inflater for the views.
     */
    private LayoutInflater inflater;

    /**
     * The pack to act upon.
     */
    private ItemGroup pack;

    /**
     * The preset to highlight.
     */
    private ItemKey selectedDecor;

    /**
     * Shared helper passed to every decor drawer.
     */
    private Outcome imageCache;

    /**
     * Initializes the adapter with the given parameters.
     *
     * @param context the context to use.
     * @param pack the pack to use
     * @param imageBounds the bounds for the loaded items in the grid
     * @param selectedDecor a selection to use.
     */
    public ThemeDecorGridAdapter(final Context context, final ItemGroup pack, final Dimensions imageBounds, final ItemKey selectedDecor){
        // Initialize the pack data.
        this.context = context;
        // The application context's inflater is used, so items do not pick up the activity theme.
        this.inflater = (LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pack = pack;
        this.selectedDecor = selectedDecor;
        // The bounds are copied, so later changes to the caller's Dimensions do not reach this
        // adapter.
        this.imageCache = new Outcome(null != imageBounds ? new Dimensions(imageBounds.width, imageBounds.height) : null, false);
    }

    /**
     * Releases all the references to improve garbage collection.
     */
    public final void release(){
        // Null it all.
        this.selectedDecor = null;
        // After release the adapter must not be used; getCount and getView would fail on the null
        // pack.
        this.pack = null;
        this.context = null;
    }

    @Override
    public final int getCount(){
        return this.pack.getSize();
    }

    @Override
    public final Object getItem(final int position){
        return this.pack.getItem(position);
    }

    @Override
    public final long getItemId(final int position){
        // Ids are positions, so they are not stable if the pack's contents change.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent){
        // The decor being displayed.
        final Labeled decor = (Labeled) this.getItem(position);
        // Start layout fusion.
        View recycledView = convertView;
        // Check if we are relayouting exactly the same view spec.
        if (null != recycledView){
            // Get the tag to check.
            final ViewHolderTag tag = (ViewHolderTag) recycledView.getTag();
            // Check if there is a tag and if it matches.
            boolean injection = false;
            // Check the tag.
            if (null != tag){
                // Reuse the view only when its tag type fits the decor type.
                if ((1 == tag.type && decor instanceof TextureItem) || (2 == tag.type && decor instanceof GradientItem)){
                    // Matching tag-decor combination.
                    injection = true;
                }
            }
            // Views whose tag is missing or whose type does not fit the decor are inflated again
            // rather than reused.
            if (!injection){
                // Cleanup the recyclable tag.
                recycledView = null;
            }
        }
        // Check if we are able to just reuse the recycled view.
        if (null == recycledView){
            // Query the parent context.
            parent.getContext();
            // The proper decor values are used to select the layout.
            if (decor instanceof TextureItem){
                // A texture decor.
                recycledView = this.inflater.inflate(R.layout.slidefx_theme_decor_pick_painted_item, null);
                // A new ViewHolderTag always has type 2.
                recycledView.setTag(new ViewHolderTag());
            } else if (decor instanceof GradientItem){
                // A gradient decor.
                recycledView = this.inflater.inflate(R.layout.slidefx_theme_decor_pick_painted_item, null);
                recycledView.setTag(new ViewHolderTag());
            } else{
                // Unknown type of decor.
                throw new ProjectFailedException();
            }
        }
        // Process the correct adapters.
        if (decor instanceof TextureItem){
            // Setup the preset.
            final TextureItem texture = (TextureItem) decor;
            // Activate this decor.
            ((PaintedView) recycledView.findViewById(R.id.wSlidefxThemeDecorPickPaintedItemPainterView)).setOverlays(
                    texture.hasLayer(0) ? new BitmapDrawer(this.context, texture.getLayer(0), this.imageCache) : null,
                    texture.hasSecondaryLayer(0) ? new BitmapDrawer(this.context, texture.getSecondaryLayer(0), this.imageCache) : null
            );
            ((TextView) recycledView.findViewById(R.id.wSlidefxThemeDecorPickPaintedItemLabelText)).setText(texture.description);
            // Update the selection checkmark.
            this.updateCheckmark(recycledView, texture);
            // Be done.
            return recycledView;
        } else if (decor instanceof GradientItem){
            // Setup the divider.
            final GradientItem gradient = (GradientItem) decor;
            // Update the primary color.
            ((PaintedView) recycledView.findViewById(R.id.wSlidefxThemeDecorPickPaintedItemPainterView)).setOverlays(
                    gradient.primaryGradient,
                    gradient.secondaryGradient
            );
            ((TextView) recycledView.findViewById(R.id.wSlidefxThemeDecorPickPaintedItemLabelText)).setText(gradient.description);
            // Update the selection checkmark.
            this.updateCheckmark(recycledView, gradient);
            // Be done.
            return recycledView;
        } else{
            // Unknown type of decor.
            throw new ProjectFailedException();
        }
    }

    /**
     * Updates the appearance of the item checkmark.
     *
     * @param recycledView the view on which to notify the changes.
     * @param decor the decor to notify about.
     */
    private void updateCheckmark(final View recycledView, final Labeled decor){
        // Highlight the currently picked decor
        recycledView.findViewById(R.id.wSlidefxThemeDecorPickPaintedItemPickedView).setVisibility(
                null != this.selectedDecor &&
                this.selectedDecor.key.equals(this.pack.name) &&
                this.selectedDecor.item.getName().equals(decor.getName())
                ? View.VISIBLE : View.GONE
        );
    }
}
