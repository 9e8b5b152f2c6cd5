/*
 * Lays out adapter items side by side in a horizontally scrolling strip. Views are built only for
 * items inside a window around the visible area, and those that leave it go through a recycle
 * queue. All the work happens in onLayout: it compares scrollX, which the Scroller moves during
 * flings and smooth scrolls, with lastScrollX, recycles children that left the window, adds new
 * ones at both ends, and places them all with one item width taken from the first measured child.
 * The static accessors at the end expose private state to code outside the class.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalDataObserver;
import unnamed.HorizontalListGestureListener;
import unnamed.HorizontalLayoutRequester;
import unnamed.HorizontalListRefresher;
import unnamed.HorizontalRedrawRequester;
import unnamed.SlideEditListener;

public class HorizontalListView extends AdapterView<ListAdapter> {
	
	public boolean enabled = true;

	/**
	 * Current scroll offset in pixels from the strip's left edge; onLayout clamps it to
	 * 0..maxScrollX.
	 */
	public int scrollX;

	private boolean needsInitialPost;
	
	private boolean dimmed;

	private DataSetObserver dataSetObserver = new HorizontalDataObserver(this);
	private final Runnable layoutRunnable = new HorizontalLayoutRequester(this);
	private GestureDetector.OnGestureListener gestureListener = new HorizontalListGestureListener(this);

	public ListAdapter adapter;

	private OnItemSelectedListener onItemSelectedListener;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	private AbsListView.OnScrollListener onScrollListener;
	private SlideEditListener touchFeedbackListener;
	
	
	/**
	 * Adapter index just before the first attached child, so child i shows item firstPosition + 1
	 * + i; it is -1 when item 0 comes first.
	 */
	private int firstPosition = -1;
	/**
	 * Adapter index of the next item to append on the right, one past the last attached child.
	 */
	private int lastPosition = 0;
	/**
	 * Width shared by every item; -1 means not yet measured, while 0 counts as known.
	 */
	private int childWidth;
	private int childPaddingRight;
	
	/**
	 * Largest allowed scrollX; it stays Integer.MAX_VALUE until the last adapter item has been
	 * laid out.
	 */
	private int maxScrollX = Integer.MAX_VALUE;
	/**
	 * Left edge, in view coordinates, of the first attached child before the current pass's dx is
	 * added.
	 */
	private int displayOffset = 0;
	
	private Queue<View> recycleBin = new LinkedList<View>();
	
	/**
	 * Set through requestReset and consumed at the start of the next onLayout.
	 */
	private boolean needsReset = false;

	/**
	 * The overshoot interpolator lets startScroll animations pass their target slightly before
	 * settling.
	 */
	protected Scroller scroller = new Scroller(getContext(), new OvershootInterpolator(0.555f));

	/**
	 * scrollX as of the end of the previous layout pass; its difference from scrollX is that
	 * pass's dx.
	 */
	protected int lastScrollX;

	private GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

	private int selectedPosition = -1;
	
	/**
	 * Returns to an empty, unscrolled, unmeasured strip; attached children are left alone, so
	 * callers remove them separately.
	 */
	private void resetState() {
		firstPosition = -1;
		lastPosition = 0;
		displayOffset = 0;
		lastScrollX = scrollX = 0;
		maxScrollX = Integer.MAX_VALUE;
		dimmed = false;
		needsInitialPost = true;
		childWidth = -1;
		childPaddingRight = 0;
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resetState();
	}

	@Override
	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}
	
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView(){
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so only the current adapter's
		// changes reach this view.
		if(this.adapter != null)
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		this.adapter = adapter;
		if (this.adapter != null)
			this.adapter.registerDataSetObserver(dataSetObserver);
		resetViews();
	}
	/**
	 * Holds the same instance lock as onLayout, so a reset cannot interleave with a layout pass
	 * running on another thread.
	 */
	private synchronized void resetViews() {
		resetState();
		removeAllViewsInLayout();
		setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		requestLayout();
	}

	@Override
	public int getSelectedItemPosition() {
		return selectedPosition;
	}

	@Override
	public void setSelection(int position) {
		if(adapter == null)
			return;
		selectedPosition = position;
		final int childCount = getChildCount();
		// Child 0 holds item firstPosition + 1; with firstPosition 4, child 2 shows item 7.
		final int firstChildPosition = firstPosition + 1;
		for(int pos = 0; pos < childCount; pos++) {
			View child = getChildAt(pos);
			if(null == child)
				continue;
			child.setBackgroundColor(getItemBackgroundColor(firstChildPosition + pos));
			child.invalidate();
		}
	}

	/**
	 * Reapplying the current selection switches the selected child between the bright and the
	 * darker shade.
	 */
	public void setDim(boolean value) {
		this.dimmed = value;
		setSelection(selectedPosition);
	}

	/**
	 * Centres the item in the view, measuring one child first if no width is known yet and the view
	 * has been laid out; does nothing for a negative position or unknown or zero item width.
	 */
	public final void scrollToPosition(int position) {
		if(adapter == null)
			return;
		if(position < 0)
			return;
		if(!isMetricsKnown() && getWidth() > 0) {
			View child = getChildAt(0);
			if(null != child)
				setupChildMetrics(child);
			else
				measureFirstChild();
		}
		// With items 80 wide, a view 400 wide and position 5, the target is 400 - 200 + 40 = 240,
		// which puts the item at 160..240 on screen, centred.
		int itemWidth = childWidth+childPaddingRight;
		if(itemWidth > 0)
			smoothScrollTo(position * itemWidth - (getWidth() >> 1) + (itemWidth >> 1));
	}
	
	private int getItemBackgroundColor(int position) {
		// Unselected items get 0, a fully transparent background; the selected one gets a bright
		// shade, or a darker one while dimmed.
		return position != selectedPosition ? 0 : dimmed ? Color.rgb(0xa8, 0xa8, 0x9b) : Color.rgb(0xf8, 0xf8, 0xeb);
	}

	/**
	 * viewPos -1 appends after the last child and 0 inserts before the first; the child may take
	 * up to this view's size in each direction.
	 */
	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if(params == null)
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, viewPos, params, true);
		child.measure(
				MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if(adapter == null)
			return;

		// Rebuilds from scratch but keeps the old offset: lastScrollX becomes 0, so dx below spans
		// the whole distance and the long-jump skipping applies.
		if(needsReset) {
			int currentScrollX = lastScrollX;
			resetState();
			removeAllViewsInLayout();
			scrollX = currentScrollX;
			needsReset = false;
		}

		if(scroller.computeScrollOffset())
			scrollX = scroller.getCurrX();

		// Reaching either end stops any running fling or scroll animation.
		if(scrollX <= 0) {
			scrollX = 0;
			scroller.forceFinished(true);
		}
		if(scrollX >= maxScrollX) {
			scrollX = maxScrollX;
			scroller.forceFinished(true);
		}

		// dx is positive when content moves right, back toward item 0, and negative when it moves
		// left.
		int dx = lastScrollX - scrollX;

		final int checkX = getLeftPreloadWindowSize() * -1;
		View child = getChildAt(0);
		// Children whose right edge would end more than one view width left of the view are
		// recycled; displayOffset moves past each one so the rest keep their places.
		while(null != child && child.getRight() + dx <= checkX) {
			ensureMetrics(child);
			displayOffset += childWidth + childPaddingRight;
			recycleBin.offer(child);
			removeViewInLayout(child);
			firstPosition++;
			child = getChildAt(0);
		}
		
		final int preloadWindow = getRightPreloadWindowSize();
		child = getChildAt(getChildCount() - 1);
		// Children whose left edge would start two or more view widths right of the view are
		// recycled.
		while(null != child && child.getLeft() + dx >= preloadWindow) {
			recycleBin.offer(child);
			removeViewInLayout(child);
			lastPosition--;
			child = getChildAt(getChildCount() - 1);
		}
		
		View lastChild = getChildAt(getChildCount()-1); 
		int lastChildRight = lastChild !=null ? lastChild.getRight() : 0;

		final int immediateFillLimit = getLongScrollWidowSize();

		// With no children left, this is how far the jump overshoots the right window; while it is
		// at least three view widths, items are skipped without views. For example, with a view
		// 100 wide, items 50 wide and dx -1000, the span is 800, eleven items are skipped (800 -
		// 550 = 250), and real views start at item 11.
		int immediateFillSpan = lastChild != null ? 0 : (Math.abs(dx) - getRightPreloadWindowSize());
		// Appends until the right edge reaches two view widths past the view's left edge or the
		// adapter runs out.
		while(lastChildRight + dx < getRightPreloadWindowSize() && lastPosition < adapter.getCount()) {
			int childSpan;
			if(immediateFillSpan < immediateFillLimit) {
				final View newChild = adapter.getView(lastPosition, recycleBin.poll(), HorizontalListView.this);
				newChild.setBackgroundColor(getItemBackgroundColor(lastPosition));
				addAndMeasureChild(newChild, -1);
				ensureMetrics(newChild);
				childSpan = childWidth + childPaddingRight;
			} else {
				// Skipped items still need a width, so one item is measured off-screen if none is
				// known; if that still yields none, a RuntimeException is thrown.
				if(!isMetricsKnown()) {
					measureFirstChild();
					if(!isMetricsKnown())
						throw new RuntimeException("fk");
				}
				childSpan = childWidth + childPaddingRight;
				displayOffset += childSpan;
				firstPosition++;
			}
			lastChildRight += childSpan;
			immediateFillSpan -= childSpan;
			// Once the last item is placed the scroll range is known: 10 items 50 wide with no
			// padding in a view 100 wide give 500 - 100 = 400.
			if(lastPosition == adapter.getCount()-1)
				maxScrollX = childSpan * adapter.getCount() - getWidth() - childPaddingRight;
			if(maxScrollX < 0)
				maxScrollX = 0;

			lastPosition++;
		}

		// positionChildren must run after both fills, because it places children starting from
		// displayOffset, which each fill adjusts.
		fillLeft(getChildAt(0), dx);
		positionChildren(dx);
		lastScrollX = scrollX;

		// While the scroller is still running, layoutRunnable is posted for a later pass.
		if(!scroller.isFinished())
			post(layoutRunnable);

		// After each reset, HorizontalListRefresher is posted once, following the first laid-out
		// pass.
		if(needsInitialPost) {
			needsInitialPost = false;
			post(new HorizontalListRefresher(this));
		}

		if(scroller.isFinished())
			setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * Prepends items while the first child's left edge, shifted by dx, is still right of one view
	 * width left of the view and firstPosition >= 0. On a long jump with no children, items are
	 * skipped here too, counting lastPosition down instead of building views; each step moves
	 * firstPosition and displayOffset back by one item span.
	 */
	private void fillLeft(View firstChild, int dx) {
		int firstChildLeft = firstChild != null ? firstChild.getLeft() : 0;
		
		final int immediateFillLimit = getLongScrollWidowSize();
		final int checkX = getLeftPreloadWindowSize() * -1;
		
		// Here the overshoot is measured past two view widths, that is |dx| minus twice the view
		// width.
		int immediateFillSpan = firstChild != null ? 0 : (Math.abs(dx) - Math.abs(checkX) - Math.abs(checkX));
		while(firstChildLeft + dx > checkX && firstPosition >= 0) {
			int childSpan;
			if(immediateFillSpan < immediateFillLimit) {
				final View newChild = adapter.getView(firstPosition, recycleBin.poll(), HorizontalListView.this);
				newChild.setBackgroundColor(getItemBackgroundColor(firstPosition));
				addAndMeasureChild(newChild, 0);
				ensureMetrics(newChild);
				childSpan = childWidth + childPaddingRight;
			} else {
				if(!isMetricsKnown()) {
					measureFirstChild();
					if(!isMetricsKnown())
						throw new RuntimeException("fk");
				}
				childSpan = childWidth + childPaddingRight;
				lastPosition--;
			}
			firstChildLeft -= childSpan;
			immediateFillSpan -= childSpan;
			firstPosition--;
			displayOffset -= childSpan;
		}
	}

	/**
	 * Shifts displayOffset by dx, then places children edge to edge from it, each childWidth wide
	 * with a childPaddingRight gap, at their measured height from the top.
	 */
	private void positionChildren(int dx) {
		if(getChildCount() > 0) {
			displayOffset += dx;
			int leftOffset = displayOffset;
			for(int i = 0; i < getChildCount(); i++) {
				View thisChild = getChildAt(i);
				ensureMetrics(thisChild);
				int childWidth = this.childWidth;
				thisChild.layout(leftOffset, 0, leftOffset+childWidth, thisChild.getMeasuredHeight());
				leftOffset += childWidth + childPaddingRight;
			}
		}
	}

	/**
	 * Jumps longer than one view width finish in 1 ms, effectively snapping; shorter ones animate
	 * over the Scroller's default duration. onLayout reads back only the x coordinate.
	 */
	private synchronized void smoothScrollTo(int position) {
		if(Math.abs(position-scrollX) > getWidth())
			scroller.startScroll(scrollX, 0, position-scrollX, 222, 1);
		else
			scroller.startScroll(scrollX, 0, position - scrollX, 222);
		setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		post(new HorizontalRedrawRequester(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The gesture detector sees every event even when a child handled it; the event counts as
		// handled if either one handled it.
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	public final boolean fling(float velocityX) {
		synchronized(this) {
			// Velocity is negated because a leftward swipe, which has negative velocity, must
			// increase scrollX; the result stays within 0..maxScrollX.
			scroller.fling(scrollX, 0, (int)-velocityX, 0,  0, maxScrollX, 0, 0);
		}
		setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);

		// The layout request starts the passes that read the scroller's positions.
		requestLayout();
		return true;
	}

	public final boolean stopScrolling() {
		scroller.forceFinished(true);
		setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		if(null != touchFeedbackListener)
			touchFeedbackListener.hideEditButtons();
		return true;
	}
	
	private void setScrollState(int newState) {
		if(onScrollListener != null)
			onScrollListener.onScrollStateChanged(null, newState);
	}
	

	private void setupChildMetrics(View firstChild) {
		childWidth = firstChild.getMeasuredWidth();
		childPaddingRight = firstChild.getPaddingRight();
	}
	
	private boolean isMetricsKnown() {
		// Zero is accepted as known, so scrollToPosition checks for a positive span itself.
		return childWidth >= 0;
	}
	
	private void ensureMetrics(View firstChild) {
		if(!isMetricsKnown())
			setupChildMetrics(firstChild);
	}
	
	/**
	 * Builds item 0 off-screen only to read its size, then puts the view in the recycle bin for
	 * reuse.
	 */
	private void measureFirstChild() {
		View firstChild = adapter.getView(0, recycleBin.poll(), this);
		addAndMeasureChild(firstChild, -1);
		ensureMetrics(firstChild);
		recycleBin.offer(firstChild);
		removeViewInLayout(firstChild);
	}
	
	/**
	 * Children are kept from one view width left of the view to two widths right of its left edge;
	 * jumps exceeding these windows by three widths skip building views.
	 */
	private int getRightPreloadWindowSize() {
		return (int)(getWidth()*2.0f);
	}

	private int getLeftPreloadWindowSize() {
		return getWidth()*1;
	}
	
	private int getLongScrollWidowSize() {
		return getWidth()*3;
	}

	public void setTouchFeedback(SlideEditListener slideEditListener) {
		this.touchFeedbackListener = slideEditListener;
	}
	
	
	/**
	 * requestReset only sets a flag, so the rebuild happens on the next onLayout; it returns true
	 * in every case.
	 */
	public static boolean requestReset(HorizontalListView self) { self.needsReset = true; return true; } 
	public static void resetFromView(HorizontalListView self) { self.resetViews(); }
	public static SlideEditListener getTouchFeedbackListener(HorizontalListView self) { return self.touchFeedbackListener; }
	public static int getFirstPosition(HorizontalListView self) { return self.firstPosition; }
	public static OnItemClickListener getItemClickListener(HorizontalListView self) { return self.onItemClickListener; }
	public static OnItemSelectedListener getItemSelectedListener(HorizontalListView self) { return self.onItemSelectedListener; }
	public static OnItemLongClickListener getItemLongClickListener(HorizontalListView self) { return self.onItemLongClickListener; }
	

}
