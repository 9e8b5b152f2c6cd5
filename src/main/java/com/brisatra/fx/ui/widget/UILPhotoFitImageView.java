/*
 * A fit-center photo view that loads its image through Universal Image Loader, tied to window
 * attachment. setup, loadImage and setupBounds only store the URL, the options and the size
 * limits. onAttachedToWindow starts the display with the shared loader if ImageLoaderHolder
 * reports it ready, and onDetachedFromWindow cancels that task. Values set while the view is
 * already attached take effect only at the next attach.
 */
package com.brisatra.fx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import unnamed.Dimensions;
import unnamed.ImageLoaderHolder;

public class UILPhotoFitImageView extends PhotoFitImageView {

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public UILPhotoFitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public UILPhotoFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public UILPhotoFitImageView(Context context) {
        super(context);
    }

    public void setup(String imageUrl) {
        // Null options make the loader fall back to its configured defaults.
        this.loadImage(imageUrl, null);
    }

    /**
     * Stores the image source and options; loading starts when the view is attached.
     */
    public final void loadImage(String imageUrl, DisplayImageOptions displayOptions) {
        this.imageUrl = imageUrl;
        this.displayOptions = displayOptions;
    }

    public void setupBounds(Dimensions sizeBounds) {
        this.sizeBounds = sizeBounds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ImageLoader imageLoader = ImageLoaderHolder.getInstanceIfReady();
        // If the loader is not ready at attach time, no image is requested and nothing here
        // retries; the image only appears after a later attach.
        if (imageLoader == null) {
            return;
        }

        if (imageUrl != null) {
            ImageViewAware imageViewTarget = null;
            // With bounds, the max width and height are applied, and the view wrapper is built
            // with checkActualViewSize false. The loader then sizes the decode from the view's
            // limits instead of its current measured size.
            if (sizeBounds != null) {
                this.setMaxWidth(sizeBounds.width);
                this.setMaxHeight(sizeBounds.height);

                imageViewTarget = new ImageViewAware(this, false);
            } else {
                imageViewTarget = new ImageViewAware(this);
            }

            if (displayOptions != null) {
                imageLoader.displayImage(imageUrl, imageViewTarget, displayOptions);
            } else {
                // The cast selects the displayImage overload that takes DisplayImageOptions.
                imageLoader.displayImage(imageUrl, imageViewTarget, (DisplayImageOptions) null);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ImageLoader imageLoader = ImageLoaderHolder.getInstanceIfReady();
        // A cancel is needed only when a URL was stored, because otherwise attach started no task.
        if (imageLoader != null && imageUrl != null) {
            imageLoader.cancelDisplayTask(this);
        }

        super.onDetachedFromWindow();
    }

    /*============================ MEMBER ==============================*/

    private String imageUrl;
    private DisplayImageOptions displayOptions;
    private Dimensions sizeBounds;

}
