/*
 * Manages a slide strip screen. After inflation it looks up its child views and wires the gallery
 * and buttons to listener objects that receive this view. It starts with the wait view hidden, the
 * strip invisible and no slide selected. Outside code drives it through setSlides, setWaiting and
 * selectSlide, while messages sent to the Handler from getEventSink are processed by a
 * SlidesHomeMessageHandler bound to this view. Pick and remove requests from the strip adapter
 * come back through the StripeActionListener methods and are posted to the UI thread as tasks.
 * release undoes the wiring, and getEventSink throws once it has run.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.brisatra.slidefx.R;

import unnamed.ImageLoaderHolder;
import unnamed.SlideEditListener;
import unnamed.SlideException;
import unnamed.SlideStripeAdapter;
import unnamed.SlideStripeReader;
import unnamed.SlidesHomeActionClickListener;
import unnamed.SlidesHomeCloseClickListener;
import unnamed.SlidesHomeDeleteClickListener;
import unnamed.SlidesHomeEditClickListener;
import unnamed.SlidesHomeEditListener;
import unnamed.SlidesHomeHidePositionTask;
import unnamed.SlidesHomeItemSelectedListener;
import unnamed.SlidesHomeListClickListener;
import unnamed.SlidesHomeMessageHandler;
import unnamed.SlidesHomePresenter;
import unnamed.SlidesHomeRefreshClickListener;
import unnamed.SlidesHomeSaveClickListener;
import unnamed.SlidesHomeSecondaryClickListener;
import unnamed.SlidesHomeShowPositionTask;
import unnamed.StripeActionListener;

public class SlidesHomeView extends FrameLayout implements StripeActionListener
{
    //region Data

    private View homeView;

    private View bodyView;

    private View waitView;

    private View bodyStripeView;

    private View slideActions1BlockView;

    private View moveLeftBlockView;

    private View addSlidesBlockView;

    private View moveRightBlockView;

    private View newSlideButton;

    private View addSlidesButton;

    private View goHeadButton;

    private View goTailButton;

    private View moveRightButton;

    private View moveLeftButton;

    private View deleteSlideButton;

    private View settingsButton;

    private Handler eventHandler;

    private HorizontalListView gallery;

    /**
     * Index of the selected slide in the gallery, or -1 when none is selected; onFinishInflate
     * starts it at -1 and setSelectedSlideByPosition overwrites it with whatever position it is
     * given, unchecked.
     */
    private int selectedPosition;

    /**
     * Not assigned anywhere in this class; the listener classes reach it through the static
     * getPresenter.
     */
    public SlidesHomePresenter presenter;

    /**
     * Both listener fields are built when the object is constructed, so they already exist when
     * onFinishInflate attaches them to the gallery.
     */
    protected final AdapterView.OnItemSelectedListener itemSelectedListener = new SlidesHomeItemSelectedListener(this);

    protected final SlideEditListener touchFeedback = new SlidesHomeEditListener(this);

    //endregion

    //region Methods

    // Accessors used by the view's listeners
    public static SlidesHomePresenter getPresenter(final SlidesHomeView view)
    {
        return view.presenter;
    }

    public static int getSelectedPosition(final SlidesHomeView view)
    {
        return view.selectedPosition;
    }

    public SlidesHomeView(Context context) { super(context); }

    public SlidesHomeView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SlidesHomeView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public SlidesHomeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        this.homeView = this.findViewById(R.id.wSlidefxSlidesHomeView);

        this.bodyView = this.findViewById(R.id.wSlidefxSlidesHomeBodyView);

        this.waitView = this.findViewById(R.id.wSlidefxSlidesHomeWaitView);

        this.bodyStripeView = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeView);

        this.slideActions1BlockView = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeSlideActions1BlockView);
        this.moveLeftBlockView = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeMoveLeftBlockView);
        this.addSlidesBlockView = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeAddSlidesBlockView);
        this.moveRightBlockView = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeMoveRightBlockView);

        this.newSlideButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeNewSlideButton);

        this.addSlidesButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeAddSlidesButton);

        this.goHeadButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGoHeadButton);
        this.goTailButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGoTailButton);

        this.moveRightButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeMoveRightButton);
        this.moveLeftButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeMoveLeftButton);

        this.deleteSlideButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeDeleteSlideButton);

        this.settingsButton = this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeSettingsButton);

        // Handler(Callback) binds to the looper of the thread running onFinishInflate, so
        // SlidesHomeMessageHandler processes the messages on that thread.
        this.eventHandler = new Handler(new SlidesHomeMessageHandler(this));

        this.gallery = (HorizontalListView) this.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryView);

        this.gallery.setTouchFeedback(touchFeedback);
        this.gallery.setOnItemSelectedListener(itemSelectedListener);

        // -1 marks "no selection"; the setEditButtonsEnabled(false) call below gives the matching
        // look.
        this.selectedPosition = -1;

        // Initial state: all button listeners attached, wait view gone, strip invisible, and
        // because nothing is selected the four block views are shown and the gallery is dimmed.
        this.setupButtons(true);

        this.setWaitVisible(false);
        this.setBodyStripeVisible(false);
        this.setEditButtonsEnabled(false);
    }

    public final void release()
    {
        // Detaches every button listener first, so no click can reach the presenter while teardown
        // runs.
        this.setupButtons(false);

        this.gallery.setTouchFeedback(null);
        this.gallery.setOnItemSelectedListener(null);
        this.gallery.setOnScrollListener(null);

        // Must run before the gallery reference is dropped, because setSlides(null) still reads
        // this.gallery to detach and clear the current adapter.
        this.setSlides(null);

        this.gallery = null;

        // A null token removes every pending message and posted callback. Nothing queued is
        // delivered after release, and getEventSink throws SlideException from then on.
        this.eventHandler.removeCallbacksAndMessages(null);
        this.eventHandler = null;
    }

    /**
     * Throws SlideException when called before onFinishInflate has created the handler or after
     * release has dropped it.
     */
    public Handler getEventSink()
    {
        if (this.eventHandler == null) {
            throw new SlideException("Null event sink");
        }

        return this.eventHandler;
    }

    /**
     * Three cases. A non-empty reader the current adapter already holds only triggers
     * notifyDataSetChanged. A non-empty reader with different data replaces the adapter. A null or
     * empty reader removes the adapter and hides the strip.
     */
    public final void setSlides(final SlideStripeReader slides)
    {
        SlideStripeAdapter oldAdapter;
        SlideStripeAdapter newAdapter;

        oldAdapter = (SlideStripeAdapter) this.gallery.getAdapter();

        if (slides != null && slides.size() > 0)
        {
            // Reusing the adapter keeps the gallery's scroll listener and adapter instance and
            // only refreshes the rows.
            if (oldAdapter != null && oldAdapter.isSameData(slides))
            {
                oldAdapter.notifyDataSetChanged();
            }
            else
            {
                if (oldAdapter != null)
                {
                    // The scroll listener and adapter are detached before clear, so the gallery is
                    // no longer bound to the adapter being emptied.
                    this.gallery.setOnScrollListener(null);

                    this.gallery.setAdapter(null);

                    oldAdapter.clear();
                }

                // Each new adapter gets a fresh scroll listener from ImageLoaderHolder.
                this.gallery.setOnScrollListener(ImageLoaderHolder.createScrollListener());

                // This view is passed as the StripeActionListener, so the adapter's pick and
                // remove requests arrive at onPickRequested and onRemoveRequested.
                newAdapter = new SlideStripeAdapter(this.getContext(), slides, this);

                this.gallery.setAdapter(newAdapter);
            }

            this.setBodyStripeVisible(true);
        }
        else
        {
            // A reader whose size() is 0 takes this branch exactly like null: any old adapter is
            // detached and cleared.
            if (oldAdapter != null)
            {
                this.gallery.setOnScrollListener(null);
                this.gallery.setAdapter(null);
                oldAdapter.clear();
            }

            this.setBodyStripeVisible(false);
        }
    }

    public final void setWaiting(final boolean flag)
    {
        this.setWaitVisible(flag);
    }

    /**
     * Same as setSelectedSlideByPosition, including toggling the edit blocks.
     */
    public final void selectSlide(final int position) { this.setSelectedSlideByPosition(position); }

    protected void setHomeVisible(final boolean flag)
    {
        this.homeView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void setBodyVisible(final boolean flag)
    {
        this.bodyView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void setWaitVisible(final boolean flag)
    {
        this.waitView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    protected void setBodyStripeVisible(final boolean flag)
    {
        // Uses INVISIBLE rather than GONE, so the strip keeps its place in the layout while
        // hidden.
        this.bodyStripeView.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The sense is inverted for the block views: true hides the four block views and undims the
     * gallery, while false shows them and dims it.
     */
    public void setEditButtonsEnabled(final boolean flag)
    {
        this.slideActions1BlockView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        this.moveLeftBlockView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        this.addSlidesBlockView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        this.moveRightBlockView.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);

        this.gallery.setDim(!flag);
    }

    /**
     * Stores the position, then selects it and scrolls to it in the gallery. Edit mode is on only
     * for position >= 0. For example, position 3 hides the blocks, while -1 shows them and dims
     * the gallery.
     */
    public void setSelectedSlideByPosition(final int position)
    {
        this.selectedPosition = position;

        this.gallery.setSelection(this.selectedPosition);
        this.gallery.scrollToPosition(this.selectedPosition);

        this.setEditButtonsEnabled(position >= 0);
    }

    /**
     * With true, each call builds a new listener bound to this view for every one of the eight
     * buttons. With false, all of them are set to null.
     */
    protected void setupButtons(final boolean flag)
    {
        this.newSlideButton.setOnClickListener(!flag ?
                null : new SlidesHomeEditClickListener(this));
        this.addSlidesButton.setOnClickListener(!flag ?
                null : new SlidesHomeSecondaryClickListener(this));
        this.goHeadButton.setOnClickListener(!flag ?
                null : new SlidesHomeActionClickListener(this));
        this.goTailButton.setOnClickListener(!flag ?
                null : new SlidesHomeCloseClickListener(this));
        this.moveRightButton.setOnClickListener(!flag ?
                null : new SlidesHomeRefreshClickListener(this));
        this.moveLeftButton.setOnClickListener(!flag ?
                null : new SlidesHomeSaveClickListener(this));
        this.deleteSlideButton.setOnClickListener(!flag ?
                null : new SlidesHomeDeleteClickListener(this));
        this.settingsButton.setOnClickListener(flag ?
                new SlidesHomeListClickListener(this) : null);
    }

    @Override
    public final void onPickRequested(final int position)
    {
        // post queues the task on the UI thread's message queue, so the show work runs after the
        // adapter's current callback returns instead of inside it.
        this.post(new SlidesHomeShowPositionTask(this, position));
    }

    @Override
    public final void onRemoveRequested(final int position)
    {
        // Deferred the same way as onPickRequested, through a SlidesHomeHidePositionTask.
        this.post(new SlidesHomeHidePositionTask(this, position));
    }

    //endregion
}
