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
 * Views are inflated with no parent because the pager attaches the pages itself.
 */
@SuppressLint("InflateParams")
public final class ThemeDecorPagerAdapter extends PageViewAdapter{
    /**
     * The context.
     */
    public Context context;

    /**
     * Layout inflater.
     */
    public LayoutInflater inflater;

    /**
     * The palette list to model the decors from.
     */
    public PaletteList packs;

    /**
     * The palette packs page.
     */
    public ListView packsListView;

    /**
     * The decor selection page.
     */
    public GridView decorsGridView;

    /**
     * The currently selected decor.
     */
    public ItemKey selectedDecor;

    /**
     * Current displayed item bounds.
     */
    private final Dimensions itemBounds;

    /**
     * Current packs page width.
     */
    private final float lowRatio;

    /**
     * Current decor page width.
     */
    private final float highRatio;

    /**
     * The number of columns in the decor grid.
     */
    private final int columns;

    /**
     * Toast displayed while users swipe the pager.
     */
    public Toast hintToast;

    /**
     * The listener that will handle incoming events.
     */
    public WeakHandler listener = null;

    /**
     * A handler for the selected decor.
     */
    public DecorSelection decorSelection;

    public ThemeDecorPagerAdapter(final Context context, final PaletteList packs){
        // Initialize.
        this.packs = packs;
        this.context = context;
        // The application context's inflater is used, so pages do not pick up the activity theme.
        this.inflater = (LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedDecor = null;
        // Evaluate which should be the columns count.
        final DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(this.context);
        // The best number of columns.
        int dynamicColumns = (int) (((float) metrics.widthPixels) / metrics.xdpi / 1.8f);
        // Column count starts at one column per 1.8 inches of screen width; for example, 1080
        // pixels at 400 xdpi gives 2.7 inches, so 1 column.
        float contentRatio;float packRatio;
        // The packs list does not expand.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            // Correct the number of columns for small devices.
            if (2 < dynamicColumns){
                // Smaller content.
                contentRatio = 0.75f;
                // In portrait with more than two columns, both pages fit side by side, 0.25 plus
                // 0.75, and one column is removed to widen the items.
                packRatio = 0.25f;
                // Larger grid.
                dynamicColumns --;
            } else{
                // Less columns in the presets grid by decreasing width of content and increasing width of the pack.
                contentRatio = 0.98f;
                // The two widths add to more than one, so the pages cannot both be fully visible
                // and the user has to swipe; that is why a hint is shown.
                packRatio = 0.5f;
                // Show a swipe hint in the fullscreen mode.
                this.showSlideHint();
            }
        } else{
            // Correct the number of columns for small devices.
            if (1 == dynamicColumns && 350 < metrics.widthPixels){
                // Narrow landscape screens above 350 pixels wide get a second column.
                dynamicColumns ++;
            }
            // Landscape mode.
            if (2 < dynamicColumns){
                // Larger canvas.
                packRatio = 0.3f;
                contentRatio = 0.7f;
                // Larger grid.
                dynamicColumns --;
            } else{
                // Less columns in the presets grid by decreasing width of content and increasing width of the pack.
                contentRatio = 0.99f;
                // As in portrait, widths adding to more than one mean the user has to swipe, so a
                // hint is shown.
                packRatio = 0.4f;
                // Show a swipe hint in the fullscreen mode.
                this.showSlideHint();
            }
        }
        // Initialize the columns.
        this.columns = 0 >= dynamicColumns ? 1 : dynamicColumns;
        // Default position on pager.
        this.lowRatio = packRatio;
        // The column count never drops below one, so the item width division is never by zero.
        this.highRatio = contentRatio;
        // Calculate the bounds for the contents.
        final int imageWidth = (int) (((float) metrics.widthPixels) * this.highRatio / ((float) this.columns));
        // Initialize the full image bounds.
        this.itemBounds = new Dimensions(imageWidth, (int) (((float)imageWidth)/1.7777777777777777777f));
    }

    /**
     * Sends the pack change message to the listener.
     */
    public final void sendPackChanged(){
        // Does nothing when no listener is set.
        if (null != this.listener){
            // Message 30000 signals a pack change.
            this.listener.send(WeakHandler.obtainMessage(30000));
        }
    }

    /**
     * Refreshes the decor grid view.
     */
    public final void refreshDecorGrid(){
        // No decor grid view at all.
        if (null == this.decorsGridView){
            // Skip everything until the grid is ready.
            return;
        }
        // Clear the grid adapter.
        final ThemeDecorGridAdapter gridAdapter = (ThemeDecorGridAdapter) this.decorsGridView.getAdapter();
        // Free any memory about the previous adapter.
        if (null != gridAdapter){
            // empty the stuff from the previous adapter
            this.decorsGridView.setAdapter(null);
            // The adapter is detached before it is released, so the grid cannot call an adapter
            // whose pack is already null.
            gridAdapter.release();
        }
        // The pack is determined by the selected position.
        if (null != this.selectedDecor){
            // Get the pack that starts with the selected decor.
            final ItemGroup pack = PaletteRegistry.findPalette(this.selectedDecor.key, this.packs);
            // Setup the adapter.
            this.decorsGridView.setAdapter(new ThemeDecorGridAdapter(this.context,
                                                                         pack,
                                                                         this.itemBounds,
                                                                         null == this.decorSelection ? null : this.decorSelection.decor));
            // Get the position of the decor, or -1 if it is not in the pack.
            final String selectedName = this.selectedDecor.item.getName();
            // Items are prepared before they are searched by name.
            pack.ensureLoaded();
            int selectedPosition = -1;
            if (null != selectedName){
                for (int index = 0, size = pack.items.size(); index < size; index ++){
                    if (selectedName.equals(pack.items.get(index).getName())){
                        selectedPosition = index;
                        break;
                    }
                }
            }
            // Passes -1 when the decor's name is null or not found in the pack.
            this.decorsGridView.setSelection(selectedPosition);
        }
    }

    /**
     * Moves the selection of the pack.
     */
    public final void scrollToSelectedPack(){
        if (null == this.packsListView){
            // The list is not built until page 0 is created, so this call may come before it
            // exists.
            return;
        }
        // The selected items determined by the positions in the presets list.
        if (null != this.selectedDecor){
            // The actual position to scroll to, or -1 if the pack is not listed.
            final String selectedKey = this.selectedDecor.key;
            final PaletteList packs = this.packs;
            int packCacheIndex = -1;
            if (null != selectedKey){
                for (int index = 0, size = packs.palettes.size(); index < size; index ++){
                    if (selectedKey.equals(packs.palettes.get(index).name)){
                        // Matches a pack by name against the selected decor's key; stays -1 if
                        // none matches.
                        packCacheIndex = index;
                        break;
                    }
                }
            }
            // Ensure that exactly this one is selected.
            this.packsListView.setItemChecked(packCacheIndex, true);
            // Scroll to that one.
            this.packsListView.setSelectionFromTop(packCacheIndex, 16);
        }
    }

    @Override
    public final View getPageView(final int position){
        // Each call creates a new view and replaces the stored list or grid reference.
        switch (position){
            case 0:{
                // Get the root for the first page.
                final View view = this.inflater.inflate(R.layout.slidefx_theme_decor_pick_packs_page, null);
                this.packsListView = (ListView) view.findViewById(R.id.wSlidefxThemeDecorPickPacksPageGalleryView);
                this.packsListView.setAdapter(new PackListAdapter(this.context, this.packs));
                this.packsListView.setOnItemClickListener(new PackItemClickListener(this));
                // Scroll to the correct selected pack.
                this.scrollToSelectedPack();
                // Return the view spec.
                return view;
            }
            case 1:{
                // Get the root for the second page.
                final View view = this.inflater.inflate(R.layout.slidefx_theme_decor_pick_decors_page, null);
                this.decorsGridView = (GridView) view.findViewById(R.id.wSlidefxThemeDecorPickDecorsPageGalleryView);
                // Setup correct columns.
                this.decorsGridView.setNumColumns(this.columns);
                this.decorsGridView.setOnItemClickListener(new DecorItemClickListener(this));
                // Scroll to the new contents.
                this.refreshDecorGrid();
                // Return the view spec.
                return view;
            }
            default:{
                // Only positions 0 and 1 exist, matching getCount.
                throw new ProjectFailedException();
            }
        }
    }

    @Override
    public final int getCount(){
        return 2;
    }

    @Override
    public final float getPageWidth(final int position){
        switch (position){
            case 0:{
                // Page widths are fractions of the pager width set in the constructor.
                return this.lowRatio;
            }
            case 1:{
                return this.highRatio;
            }
            default:{
                throw new ProjectFailedException();
            }
        }
    }

    /**
     * Increments the slide counter and shows the hint for the swipes that are needed for the page switching.
     */
    private void showSlideHint(){
        // Skip the hint once the counter has passed ten.
        if (SharedCounter.incrementCounter(this.context, "ThemeDecorPickPagerAdapter-show-slide-Hint") > 10L){
            // Disabled hint.
            return;
        }
        // Show the hint.
        this.hintToast = ToastUtil.showToastById(this.context, R.string.slide_right_for_more_decors, false);
    }
}
