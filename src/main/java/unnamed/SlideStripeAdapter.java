package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisatra.fx.ui.widget.UILPhotoFitImageView;
import com.brisatra.slidefx.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Provides the data to the Slide Stripe.
 */
public final class SlideStripeAdapter extends BaseAdapter{
    /**
     * The slides data to supply.
     */
    private SlideStripeReader slidesData;

    /**
     * A source of user input on slide picking.
     */
    StripeActionListener listener;

    /**
     * Common options for image display.
     */
    private final DisplayImageOptions imageOptions;

    /**
     * Image bounds for the stripe.
     */
    private final Dimensions imageBounds;

    /**
     * Context for the contents.
     */
    private Context context;

    /**
     * Constructs a new data source.
     *
     * @param context context for the contents.
     * @param slidesData the slide data to link to.
     * @param listener a source of user commands.
     */
    public SlideStripeAdapter(final Context context, final SlideStripeReader slidesData, final StripeActionListener listener){
        // Store.
        this.context = context;
        // The adapter keeps this reader by reference, and isSameData compares against it by
        // identity.
        this.slidesData = slidesData;
        // The listener may be null; the pick and remove buttons check for it before calling.
        this.listener = listener;
        // Initialize common stuff.
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.considerExifParams(true);
        builder.resetViewBeforeLoading(true);
        builder.displayer(new SimpleBitmapDisplayer());
        builder.cacheInMemory(true);
        // Thumbnails are cached in memory only and never written to disk.
        builder.cacheOnDisk(false);
        // RGB_565 takes half the memory of ARGB_8888 but drops alpha, which suits opaque photo
        // thumbnails.
        final DisplayImageOptions.Builder configuredBuilder = builder.bitmapConfig(Bitmap.Config.RGB_565);
        // Power-of-two sampling decodes a reduced image cheaply instead of scaling to exact
        // bounds.
        configuredBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        this.imageOptions = configuredBuilder.build();
        // Image bounds.
        final DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(this.context);
        // Each thumbnail bound is half of the longer screen side in both directions, so it does
        // not change with orientation; a 1080 by 1920 screen gives 960 by 960.
        this.imageBounds = new Dimensions(Math.max(metrics.widthPixels, metrics.heightPixels)/2, Math.max(metrics.widthPixels, metrics.heightPixels)/2);
    }

    /**
     * Clears the references held by this data adapter.
     */
    public final void clear(){
        // Clear all data.
        this.slidesData = null;
        // After clear, getCount and getView will fail, so the list must not query this adapter
        // again.
        this.context = null;
        // With the listener cleared, pick and remove clicks are ignored.
        this.listener = null;
    }

    /**
     * Tests whether the input data is the same as stored here.
     *
     * @param data the data to compare.
     * @return whether this data adapter is using the same data.
     */
    public final boolean isSameData(final SlideStripeReader data){
        // Compares by reference, not by content.
        return this.slidesData == data;
    }

    @Override
    public final int getCount(){
        // Throws once clear has set the data to null.
        return this.slidesData.size();
    }

    @Override
    public final Object getItem(final int position){
        return this.slidesData.getSlide(position);
    }

    @Override
    public final long getItemId(final int position){
        // The item id comes from the slide entry's id, not from its position.
        return this.slidesData.getSlide(position).slide.getId();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent){
        // Return the view requested.
        View result = convertView;
        // Inflate or use the existing view.
        if (null == result){
            // The parent is passed with attachToRoot false so the item's layout params are
            // resolved without attaching it.
            result = LayoutInflater.from(this.context).inflate(R.layout.slidefx_slides_home_stripe_item, parent, false);
        }
        // Apply the new slide position.
        final TextView numberText = (TextView) result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNumberTextView);
        // Numbers shown to the user start at 1, so position 0 reads "1.".
        numberText.setText(Integer.toString(position + 1) + ".");
        // Extract the slide.
        final String slidePath = this.slidesData.getSlide(position).getString("url");
        // Initialize the image data.
        if (FileUtils.canReadFile(slidePath)){
            /**
             * The slide can be read, so we open the image.
             */
            // Hide the error message.
            result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemValidView).setVisibility(View.VISIBLE);
            // A recycled view may have shown the not-found state last, so both visibilities are
            // set every time.
            result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundView).setVisibility(View.GONE);
            // Load the image.
            final UILPhotoFitImageView imageView = (UILPhotoFitImageView) result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemImageView);
            imageView.loadImage("file://".concat(String.valueOf(slidePath)), this.imageOptions);
            // Setup bounds.
            imageView.setupBounds(this.imageBounds);
        }else{
            /**
             * The requested file cannot be read from.
             */
            // Show the error message.
            result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemValidView).setVisibility(View.GONE);
            // A recycled view may have shown an image last, so both visibilities are set every
            // time.
            result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundView).setVisibility(View.VISIBLE);
            // Initialize the tag.
            final StripeItemTag tag = new StripeItemTag(position);
            // Initialize the pick button.
            final View pickButton = result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundPickButton);
            // The pick and remove buttons share one tag, so both report the same position.
            pickButton.setTag(tag);
            // New listener objects are made on each bind; they read the position from the view's
            // tag when clicked.
            pickButton.setOnClickListener(new StripePickClickListener(this));
            // Initialize the delete button.
            final View removeButton = result.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundRemoveButton);
            removeButton.setTag(tag);
            removeButton.setOnClickListener(new StripeRemoveClickListener(this));
        }
        // Be done.
        return result;
    }
}
