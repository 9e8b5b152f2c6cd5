/*
 * Hosts a ViewPager that lists slider packs and tracks one selected transition key through a
 * ThemeSliderPickPagerAdapter. setupPacks with an entry list installs the adapter, and setupPacks
 * with null tears it down. setupContext, setupSelection and getSelection act on the installed
 * adapter, so they need a prior non-null setupPacks. The adapter's callback is a WeakHandler built
 * on this view's Handler, whose messages a ThemeSliderPickHandler bound to this view processes.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brisatra.slidefx.R;

import unnamed.EntryList;
import unnamed.PackListAdapter2;
import unnamed.PackSelection;
import unnamed.ProjectFailedException;
import unnamed.SliderListAdapter;
import unnamed.SliderSelectionListener;
import unnamed.ThemeSliderPickHandler;
import unnamed.ThemeSliderPickPagerAdapter;
import unnamed.TransitionKey;
import unnamed.WeakHandler;

public class ThemeSliderPickView extends FrameLayout
{
    //region Data

    public SliderSelectionListener presenter;

    public Handler eventHandler;

    public ViewPager pager;

    //endregion

    //region Methods

    public ThemeSliderPickView(final Context context) {
        super(context);
    }

    public ThemeSliderPickView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Made at inflation; before that, getEventSink, and so any non-null setupPacks, throws
        // ProjectFailedException.
        this.eventHandler = new Handler(new ThemeSliderPickHandler(this));

        this.pager = (ViewPager) this.findViewById(R.id.wSlidefxThemeSliderPickBodyGalleryPager);
    }

    /**
     * Allows a single adapter. Passing a list while one is installed throws
     * ProjectFailedException, so tear down with null first. Null with nothing installed is a
     * no-op.
     */
    public void setupPacks(final EntryList packs)
    {
        ThemeSliderPickPagerAdapter adapter;

        adapter = this.getAdapter();

        if (packs != null)
        {
            if (adapter != null)
            {
                throw new ProjectFailedException();
            }

            adapter = new ThemeSliderPickPagerAdapter(this.getContext(), packs);

            adapter.callback = new WeakHandler(this.getEventSink());

            this.pager.setAdapter(adapter);

            // A new adapter always opens on the first page.
            this.pager.setCurrentItem(0);
        }
        else if (adapter != null)
        {
            // The pager lets go of the adapter before its selection, inflater, context, entries
            // and callback are nulled.
            this.pager.setAdapter(null);

            adapter.selection = null;
            adapter.inflater = null;
            adapter.context = null;
            adapter.packList = null;
            adapter.callback = null;

            // The pack list and slider grid are taken apart the same way. Each adapter is detached
            // from its view, then the pack adapter's fields are nulled or the grid adapter is
            // released, and the view reference is dropped.
            if (adapter.packsListView != null)
            {
                final PackListAdapter2 packAdapter = (PackListAdapter2) adapter.packsListView.getAdapter();

                adapter.packsListView.setAdapter(null);

                if (packAdapter != null)
                {
                    packAdapter.packs = null;
                    packAdapter.inflater = null;
                }

                adapter.packsListView = null;
            }

            if (adapter.slidersGridView != null)
            {
                final SliderListAdapter gridAdapter = (SliderListAdapter) adapter.slidersGridView.getAdapter();

                adapter.slidersGridView.setAdapter(null);

                if (gridAdapter != null)
                {
                    gridAdapter.release();
                }

                adapter.slidersGridView = null;
            }

            // A visible hint toast is cancelled so it does not stay on screen after teardown.
            if (adapter.hintToast != null)
            {
                adapter.hintToast.cancel();

                adapter.hintToast = null;
            }
        }
    }

    public Handler getEventSink()
    {
        if (this.eventHandler == null) {
            throw new ProjectFailedException("Null event sink");
        }

        return this.eventHandler;
    }

    public void setupContext(final TransitionKey packKey)
    {
        // Throws NullPointerException when no adapter is installed, before setupPacks with a list
        // or after setupPacks(null).
        final ThemeSliderPickPagerAdapter adapter;

        adapter = this.getAdapter();

        adapter.selection = new PackSelection(packKey);
    }

    public void setupSelection(final TransitionKey slideKey)
    {
        final ThemeSliderPickPagerAdapter adapter;

        adapter = this.getAdapter();

        // The key is stored before the adapter refreshes its slider grid, scrolls to the selection
        // and reports the chosen pack, in that order.
        adapter.selectedSlide = slideKey;
        adapter.refreshSliderGrid();
        adapter.scrollToSelected();
        adapter.notifyPackChosen();
    }

    public TransitionKey getSelection() {
        // Returns whatever key the adapter currently holds, which can be null if no selection was
        // ever set.
        return this.getAdapter().selectedSlide;
    }

    protected ThemeSliderPickPagerAdapter getAdapter()
    {
        return (ThemeSliderPickPagerAdapter) this.pager.getAdapter();
    }

    //endregion
}
