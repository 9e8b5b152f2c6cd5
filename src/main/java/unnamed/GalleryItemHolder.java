/*
 * Caches the views of one gallery grid cell; the cursor adapter stores it as the cell's tag so
 * that binding avoids repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.brisatra.fx.ui.widget.RectCropImageView;

public final class GalleryItemHolder {
    RectCropImageView image;

    TextView titleText;

    TextView dateText;

    ImageView markView;

    protected GalleryItemHolder() {
        this.image = null;
        this.titleText = null;
        this.dateText = null;
        this.markView = null;
    }
}
