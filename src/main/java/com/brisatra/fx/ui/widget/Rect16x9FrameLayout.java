/*
 * A frame layout that limits its children to a 16:9 box. The box comes from the width offered by
 * the parent, or from the height when no width is given; with neither, it measures normally.
 */
package com.brisatra.fx.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Rect16x9FrameLayout extends FrameLayout {

    public Rect16x9FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rect16x9FrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Measures children within a 16:9 box derived from the available width
     * (or height when no width is given).
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        final float cVideoWideRatio = 1.7777778f;

        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);

        if (width > 0) {
            // For example, a width of 1920 gives a height of 1080, and a width of 1000 gives
            // 562.4999, which the int cast truncates to 562.
            height = (int) (width / cVideoWideRatio);
        } else if (height > 0) {
            width = (int) (height * cVideoWideRatio);
        } else {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        // AT_MOST makes the box an upper limit rather than an exact size, so the frame and its
        // children can still come out smaller.
        widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, heightSpec);
    }
}
