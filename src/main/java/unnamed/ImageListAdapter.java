/*
 * Shows a list of image paths as square thumbnails sized to the list's inner width. getView reuses
 * or inflates a row and makes it square. When a path is selected, it dims every other row. It then
 * asks the shared image loader to fill the row's image from the file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.brisatra.slidefx.R;

import java.util.List;

public final class ImageListAdapter extends ArrayAdapter<ImagePath> {
    private final Context context;

    private final DisplayImageOptions displayOptions;

    /**
     * Empty or null means nothing is selected, and then no row is dimmed.
     */
    public String selectedPath;

    private final Dimensions thumbSize;

    public ImageListAdapter(Context context, List<ImagePath> paths){
        super(context, R.layout.image_pick_imagelist_item, paths);
        this.context = context;
        this.selectedPath = "";
        this.thumbSize = null;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.considerExifParams(true);
        optionsBuilder.resetViewBeforeLoading(true);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        // EXACTLY decodes to the target size, unlike the power-of-two sampling the gallery grid
        // uses.
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        this.displayOptions = optionsBuilder.build();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.image_pick_imagelist_item, parent, false);
        }

        // The side length is the parent's width minus its horizontal padding; a 720 px list with
        // 16 px padding on each side gives 688 px squares.
        int sideSize = parent.getWidth() - parent.getPaddingLeft() -
                parent.getPaddingRight();
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // Layout params are replaced only when the height differs, so binding a recycled row of
        // the right size requests no relayout.
        if (params.height != sideSize) {
            params.height = sideSize;
            params.width = sideSize;
            convertView.setLayoutParams(params);
        }
        ImagePath path = this.getItem(position);
        View dimmer = convertView.findViewById(R.id.listItemDeemView);
        // With selectedPath set, every other row shows the dimmer; the selected row and null items
        // stay clear.
        boolean needDimmer =
                this.selectedPath != null &&
                this.selectedPath.length() > 0 &&
                path != null &&
                !path.path.equals(this.selectedPath);
        dimmer.setVisibility(needDimmer ? View.VISIBLE : View.INVISIBLE);
        ImageView imageView = (ImageView)
                convertView.findViewById(R.id.listItemImageView);
        // Before the parent is laid out its width is 0, so the size limits are skipped.
        if (sideSize > 0) {
            imageView.setMaxWidth(sideSize);
            imageView.setMaxHeight(sideSize);
        }
        // An empty path gets no load request, so a recycled row keeps whatever the loader last put
        // in its image.
        if (path != null && !TextUtils.isEmpty(path.path)) {
            ImageLoader loader = ImageLoaderHolder.getInstanceIfReady();
            if (loader != null) {
                loader.displayImage("file://" + path.path,
                        new ImageViewAware(imageView, false),
                        this.displayOptions);
            }
        }

        return convertView;
    }
}
