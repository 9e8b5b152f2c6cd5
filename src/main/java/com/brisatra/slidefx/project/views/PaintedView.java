/*
 * Paints a back and a front overlay, in that order, across the view's own area, and measures
 * itself to a 16:9 shape. setOverlays swaps both and invalidates, onLayout keeps bounds equal to
 * the view's size, and onDraw hands that rectangle to each overlay.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Overlay;

public class PaintedView extends View {

	protected Rect bounds;
	protected Overlay back;
	protected Overlay front;
	
	public PaintedView(Context context) {
		super(context);
		initBounds();
	}

	public PaintedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBounds();
	}

	public PaintedView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBounds();
	}
	
	
	private void initBounds() {
		bounds = new Rect();
	}
	
	public final void setOverlays(Overlay back, Overlay front) {
		this.back = back;
		this.front = front;
		invalidate();
	}

	/**
	 * Left empty; bounds are refreshed in onLayout instead.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {}
	
	@Override
	protected void onDraw(Canvas paramCanvas) {
		// With no back overlay, a solid colour fills the view and the front one is not drawn
		// either.
		if(back == null) {
			paramCanvas.drawColor(0xffffff00);
			return;
		}
		if(back != null)
			back.draw(paramCanvas, bounds);
		if(front != null)
			front.draw(paramCanvas, bounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		int width, height;
		// A known width wins: 320 wide gives 180 high; with width 0 and height 90, the width
		// becomes 160.
		if(w>0) {
			width = w;
			height = (int) (w/(16.0f/9.0f));
		} else if (h>0) {
			height = h;
			width = (int) (h*(16.0f/9.0f));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// View's default measuring takes the size from an AT_MOST spec, so the measured size
		// becomes exactly these values.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The bounds take the view's own size, starting at its top-left corner.
		if(changed)
			bounds.set(0, 0, right - left, bottom - top);
	}
}
