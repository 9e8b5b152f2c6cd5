package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brisatra.slidefx.project.views.HorizontalListView;

/**
 * Turns gestures detected over the list into scrolling, flinging and item callbacks on the owning
 * HorizontalListView.
 */
public final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener{
    final HorizontalListView list;

    public HorizontalListGestureListener(final HorizontalListView view){
        this.list = view;
    }

    /**
     * Returning the result of stopScrolling decides whether the detector goes on to deliver later
     * events for this gesture.
     */
    @Override
    public final boolean onDown(final MotionEvent e){
        // Stop scrolling.
        return this.list.stopScrolling();
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY){
        // Handle the fling.
        return this.list.fling(velocityX);
    }

    /**
     * distanceX is the change since the last scroll event, so adding it moves the content with the
     * finger; the new offset is applied on the next layout pass.
     */
    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY){
        // Procure the permission to modify the scrollX.
        synchronized (this.list){
            // Change the scroll position.
            this.list.scrollX += (int) distanceX;
        }
        // Await redraw with the new positions.
        this.list.requestLayout();
        // We handled the scrolling.
        return true;
    }

    /**
     * Always returns true, so a tap that lands on no child, or on a child with no adapter item,
     * still counts as consumed.
     */
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e){
        // Find out which the user has clicked on.
        for (int index = 0; index < this.list.getChildCount(); index ++){
            // Get the child.
            final View child = this.list.getChildAt(index);
            // Was this the one clicked on?
            if (isEventInsideView(e, child)){
                // Get the actual index and check it exists to avoid giving out stuff with index -1.
                final int actualIndex = HorizontalListView.getFirstPosition(this.list) + 1 + index;
                // Child index 0 maps to getFirstPosition + 1, so getFirstPosition is the position
                // just before the first shown child; the range check keeps out positions below
                // zero or past the data.
                if (actualIndex >= 0 && actualIndex < this.list.adapter.getCount()){
                    // Handle the click if it exists.
                    if (null != HorizontalListView.getItemClickListener(this.list)){
                        // The click listener runs before the selection listener; both get the same
                        // position and adapter id.
                        HorizontalListView.getItemClickListener(this.list).onItemClick(this.list, child, actualIndex, this.list.adapter.getItemId(actualIndex));
                    }
                    // Handle selection if it exists.
                    if (null != HorizontalListView.getItemSelectedListener(this.list)){
                        HorizontalListView.getItemSelectedListener(this.list).onItemSelected(this.list, child, actualIndex, this.list.adapter.getItemId(actualIndex));
                    }
                    // Return right away.
                    return true;
                }
            }
        }
        // Either no data or no views clicked.
        return true;
    }

    /**
     * Unlike a single tap, the position handed to the long-click listener is not range checked
     * against the adapter count.
     */
    @Override
    public final void onLongPress(final MotionEvent e){
        // Find out which the user has clicked on.
        for (int index = 0, length = this.list.getChildCount(); index < length; index ++){
            // Get the child.
            final View child = this.list.getChildAt(index);
            // Was this the one clicked on?
            if (isEventInsideView(e, child)){
                // There exists an item click listener and it is responsible.
                if (null != HorizontalListView.getItemLongClickListener(this.list)){
                    // Position here is getFirstPosition + 1 + index, the same mapping the single
                    // tap uses.
                    HorizontalListView.getItemLongClickListener(this.list).onItemLongClick(this.list, child,
                                                                                            HorizontalListView.getFirstPosition(this.list) + 1 + index,
                                                                                            this.list.adapter.getItemId(HorizontalListView.getFirstPosition(this.list) + 1 + index));
                }
                // We are done.
                break;
            }
        }
    }

    /**
     * Checks whether the event is inside the view.
     *
     * @param e the event to test.
     * @param view the view to test.
     * @return whether the event happened within the view bounds.
     */
    private static boolean isEventInsideView(final MotionEvent e, final View view){
        // Create a temporary rectangle for calculations.
        final Rect rect = new Rect();
        // Get the view location.
        final int[] viewCoords = new int[2];
        // Screen coordinates are used so the bounds compare against getRawX and getRawY, which are
        // also screen based, and not against the view-local event coordinates.
        view.getLocationOnScreen(viewCoords);
        // Move the rectangle in place.
        rect.set(viewCoords[0], viewCoords[1], viewCoords[0] + view.getWidth(), viewCoords[1] + view.getHeight());
        // Check if the event happened inside that rectangle.
        return rect.contains((int)e.getRawX(), (int)e.getRawY());
    }
}
