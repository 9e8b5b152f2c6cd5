/*
 * A frame that shows a media list fed by a PackReader through an ExtraMediaAdapter, plus a wait
 * view and three top-bar buttons gated by a resumed flag. onFinishInflate finds the list and
 * creates an event Handler backed by ExtraMediaMessageHandler. The selection and data methods
 * dereference mediaList, so they need inflation first and fail after release, which nulls it. The
 * selection lives in selectedPosition (-1 for none) and is mirrored as the list's checked item.
 * The adapter reports taps through onItemSelected, which forwards them to the listener actions.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brisatra.slidefx.R;

import unnamed.ExtraMediaActions;
import unnamed.ExtraMediaAdapter;
import unnamed.ExtraMediaBackClickListener;
import unnamed.ExtraMediaItemClickListener;
import unnamed.ExtraMediaMessageHandler;
import unnamed.ExtraMediaPlayClickListener;
import unnamed.ExtraMediaRefreshClickListener;
import unnamed.ItemClickCallback;
import unnamed.PackReader;
import unnamed.ProjectFailedException;

public class ExtraMediaHomeView extends FrameLayout implements ItemClickCallback {
    /**
     * Created at construction, so it already exists when onFinishInflate installs it on the list.
     */
    protected final AdapterView.OnItemClickListener itemClickListener = new ExtraMediaItemClickListener(this);
    public ExtraMediaActions listener;
    private int selectedPosition;
    private boolean resumed;
    private Handler eventHandler;
    private ListView mediaList;

    public static ExtraMediaActions getActions( ExtraMediaHomeView view ) {
        return view.listener;
    }

    public ExtraMediaHomeView(Context context) {
        super(context);
    }

    public ExtraMediaHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        eventHandler = new Handler( new ExtraMediaMessageHandler( this ) );
        mediaList = (ListView) findViewById(R.id.wSlidefxExtraMediaHomeBodyMediaListView );
        mediaList.setOnItemClickListener(itemClickListener);
        selectedPosition = -1;
        resumed = false;
    }


    /**
     * Order matters: setDataSource(null) needs mediaList to clear the adapter, so it runs before
     * mediaList is nulled. Afterwards getEventSink throws ProjectFailedException, and the
     * selection and data methods throw NullPointerException.
     */
    public final void release() {
        setupButtons( false );
        mediaList.setOnItemClickListener( null );
        setDataSource( null );
        mediaList = null;
        eventHandler.removeCallbacksAndMessages( null );
        eventHandler = null;
    }

    /**
     * false shows the wait view and removes the button listeners. true hides the wait view and
     * installs fresh listeners.
     */
    public void setResumed( boolean isResumed ) {
        resumed = isResumed;
        findViewById(R.id.wSlidefxExtraMediaHomeWaitView)
            .setVisibility(resumed ? View.GONE : View.VISIBLE )
        ;
        setupButtons(resumed);
    }

    /**
     * Throws before onFinishInflate has run and after release.
     */
    public Handler getEventSink() {
        if ( null == eventHandler ) {
            throw new ProjectFailedException("Null event sink" );
        }
        return eventHandler;
    }

    public final void selectAndScroll( int value ) {
        setSelectedPosition( value ); /* Also check to scroll */
        // A negative position means no selection, so nothing is scrolled.
        if ( selectedPosition >= 0 ) {
            mediaList.smoothScrollToPosition(selectedPosition);
        }
    }

    /* Accessor, adapter and item click handlers */
    public void setSelectedPosition( int value ) {
        selectedPosition = value;
        mediaList.setItemChecked(selectedPosition, true);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setDataSource(PackReader source ) {
        /* Clear the old adapter; if any */
        ExtraMediaAdapter adapter = (ExtraMediaAdapter)mediaList.getAdapter();
        // A null or empty source detaches and clears any adapter and resets the selection to -1.
        if ( null == source || source.size() <= 0 ) {
            if ( null != adapter )  {
                mediaList.setAdapter( null ); adapter.clear();
            }
            selectedPosition = -1;
            return;
        }
        /* Check if the provided source is equal to the existing adapter data source */
        if (null != adapter && adapter.isSameList( source ) ) {
            adapter.notifyDataSetChanged();
            return;
        }
        /* clear and scrap old adapter; if any */
        if ( null != adapter ) {
            mediaList.setAdapter( null ); adapter.clear();
        }
        /* create a new adapter for the new data source */
        adapter = new ExtraMediaAdapter( getContext(), source, this );
        mediaList.setAdapter( adapter );
        // Re-applies the stored selection, so the checked row carries over to the new adapter.
        setSelectedPosition( selectedPosition );
    }

    @Override
    public final void onItemSelected( final int newSelection ) {
        setSelectedPosition(newSelection);
        if ( null != listener ) {
            listener.onPlaySelected();
        }
    }

    /**
     * Each enabling call creates new listener objects. Passing false removes all three listeners.
     */
    protected void setupButtons( boolean allowTouches ) {
        View v;

        // New list button
        v = findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarNewListButton);
        v.setOnClickListener( !allowTouches ? null : new ExtraMediaPlayClickListener( this ) );

        // Add media button
        v = findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarAddMediaButton);
        v.setOnClickListener( !allowTouches ? null : new ExtraMediaBackClickListener( this ) );

        // List settings button
        v = findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarListSettingsButton);
        v.setOnClickListener( !allowTouches ? null : new ExtraMediaRefreshClickListener( this ) );
    }
}
