package com.brisatra.fx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that sizes itself to a 3:2 box and fits the image inside it.
 */
public class PhotoFitImageView extends ImageView {

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public PhotoFitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public PhotoFitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Construct image view with FIT_CENTER scale type.
     */
    public PhotoFitImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Keeps a 3:2 aspect ratio, deriving the missing dimension from the
     * available width (or height when no width is given).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float cImageWideRatio = 1.5f;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width > 0) {
            // Width wins when both are given; for example a width of 300 gives a height of 200.
            // The height spec's mode and size are ignored.
            height = (int)(width/cImageWideRatio);
        } else if (height > 0) {
            // With no width, a height of 200 gives a width of 300.
            width = (int)(height*cImageWideRatio);
        } else {
            // With neither size known, fall back to the normal measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        setMeasuredDimension(width, height);
    }

}
