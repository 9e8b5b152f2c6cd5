/*
 * An image view that makes itself square: after the normal measure, the measured width is also
 * used as the height. It also holds an ImageChangeListener that callers can set and read; the
 * setImage overrides only pass through to ImageView, and here the listener is only stored and
 * returned.
 */
package com.brisatra.fx.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageChangeListener;

public class RectCropImageView extends ImageView {
    static final String logTag = "RectCropImageView";

    public RectCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RectCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RectCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectCropImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public ImageChangeListener getImageChangeListener() {
        return imageChangeListener;
    }

    public void setImageChangeListener(ImageChangeListener imageChangeListener) {
        this.imageChangeListener = imageChangeListener;
    }

    /**
     * Makes the view square, using the measured width as the side length.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measuring first lets getMeasuredWidth reflect the parent's limits and the image, so a
        // 300x200 result becomes 300x300. A zero width keeps the size from super as it is.
        super.onMeasure(widthSpec, heightSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (width > 0) {
            setMeasuredDimension(width, width);
        }
    }

    /**
     * Holds the last value passed to setImageChangeListener and stays null until it is set.
     */
    private ImageChangeListener imageChangeListener;
}
