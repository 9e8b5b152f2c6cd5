/*
 * Hosts a ViewPager that shows theme decor packs and tracks one selected decor key through a
 * ThemeDecorPagerAdapter. setupPacks with a list installs the adapter, and setupPacks with null
 * tears it down. setupContext, setupSelection and getSelection all act on the installed adapter,
 * so they need a prior non-null setupPacks. Adapter events are sent to a WeakHandler built on this
 * view's Handler, whose messages a ThemeDecorPickHandler bound to this view processes.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brisatra.slidefx.R;

import unnamed.DecorSelection;
import unnamed.ItemKey;
import unnamed.PackListAdapter;
import unnamed.PaletteList;
import unnamed.ProjectFailedException;
import unnamed.ThemeDecorGridAdapter;
import unnamed.ThemeDecorPagerAdapter;
import unnamed.ThemeDecorPickHandler;
import unnamed.ThemeDecorSelectionListener;
import unnamed.WeakHandler;

public class ThemeDecorPickView extends FrameLayout
{
    //region Data

    public ThemeDecorSelectionListener presenter;

    public Handler eventHandler;

    public ViewPager pager;

    //endregion

    //region Methods

    public ThemeDecorPickView(final Context context)
    {
        super(context);
    }

    public ThemeDecorPickView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Created at inflation, so getEventSink, and any non-null setupPacks that calls it, throws
        // ProjectFailedException before this point.
        this.eventHandler = new Handler(new ThemeDecorPickHandler(this));

        this.pager = (ViewPager) this.findViewById(R.id.wSlidefxThemeDecorPickBodyGalleryPager);
    }

    /**
     * Only one adapter can be installed at a time. A non-null list while an adapter exists throws
     * ProjectFailedException, so call setupPacks(null) before installing new packs. A null list
     * with no adapter does nothing.
     */
    public void setupPacks(final PaletteList packs)
    {
        ThemeDecorPagerAdapter adapter;

        adapter = this.getAdapter();

        if (packs != null)
        {
            if (adapter != null)
            {
                throw new ProjectFailedException();
            }

            adapter = new ThemeDecorPagerAdapter(this.getContext(), packs);

            adapter.listener = new WeakHandler(this.getEventSink());

            this.pager.setAdapter(adapter);

            // A freshly installed adapter always starts on the first page.
            this.pager.setCurrentItem(0);
        }
        else if (adapter != null)
        {
            // The adapter is detached from the pager before its fields are cleared, so the pager
            // no longer uses an adapter whose references are being dropped.
            this.pager.setAdapter(null);

            adapter.decorSelection = null;
            adapter.inflater = null;
            adapter.context = null;
            adapter.packs = null;
            adapter.listener = null;

            // The inner pack list and decor grid are handled the same way. Each one's adapter is
            // detached from its view and then emptied: the pack adapter has its fields nulled and
            // the grid adapter is released. The view reference is then dropped.
            if (adapter.packsListView != null)
            {
                final PackListAdapter packAdapter = (PackListAdapter) adapter.packsListView.getAdapter();

                adapter.packsListView.setAdapter(null);

                if (packAdapter != null)
                {
                    packAdapter.packs = null;
                    packAdapter.inflater = null;
                }

                adapter.packsListView = null;
            }

            if (adapter.decorsGridView != null)
            {
                final ThemeDecorGridAdapter gridAdapter = (ThemeDecorGridAdapter) adapter.decorsGridView.getAdapter();

                adapter.decorsGridView.setAdapter(null);

                if (gridAdapter != null)
                {
                    gridAdapter.release();
                }

                adapter.decorsGridView = null;
            }

            // A hint toast still on screen is cancelled, so it does not outlive the teardown.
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

    public void setupContext(final ItemKey packKey)
    {
        // Throws NullPointerException when no adapter is installed, that is before setupPacks with
        // a list or after setupPacks(null).
        final ThemeDecorPagerAdapter adapter;

        adapter = this.getAdapter();

        adapter.decorSelection = new DecorSelection(packKey);
    }

    public void setupSelection(final ItemKey slideKey)
    {
        final ThemeDecorPagerAdapter adapter;

        adapter = this.getAdapter();

        // The key is stored before the grid refresh, the scroll to its pack and the pack-changed
        // notice, which run in that order on the adapter.
        adapter.selectedDecor = slideKey;
        adapter.refreshDecorGrid();
        adapter.scrollToSelectedPack();
        adapter.sendPackChanged();
    }

    public ItemKey getSelection() {
        return this.getAdapter().selectedDecor;
    }

    protected ThemeDecorPagerAdapter getAdapter()
    {
        return (ThemeDecorPagerAdapter) this.pager.getAdapter();
    }

    //endregion

}
