/*
 * Pairs an image path with its selection mark view; it is stored on a cell's image for click
 * handling.
 */
package unnamed;

import android.view.View;

public final class GalleryItemTag {
    String path;

    View view;

    GalleryItemTag() {
        this.path = "";
        this.view = null;
    }
}
