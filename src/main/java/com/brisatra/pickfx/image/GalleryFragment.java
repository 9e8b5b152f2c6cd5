/*
 * Hosts the album gallery as a tabbed ViewPager whose pages come from an AlbumListAdapter filled
 * by a support loader. onCreateView must run before onActivityCreated, because the latter uses the
 * pager found there to attach the listeners and adapter and to start the loader. The pager
 * position is kept in the instance-state bundle on save and also written to the activity's private
 * preferences on pause, both under the same key. The static accessors let the listener objects
 * built with this fragment read the pager and position and clear the first-load flag.
 */
package com.brisatra.pickfx.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brisatra.slidefx.R;

import unnamed.AlbumListAdapter;
import unnamed.NoOpPageListener;
import unnamed.GalleryCountListener;
import unnamed.OnCountChangedListener;
import unnamed.ViewFragment;

public class GalleryFragment extends ViewFragment {
    public Toast toast;
    private final static String TAG = "GalleryFragment";
    private ViewPager pager;
    private AlbumListAdapter adapter;
    OnCountChangedListener adapterListener = new GalleryCountListener(this);

    ViewPager.OnPageChangeListener pageListener = new NoOpPageListener(this);
    private boolean firstLoad = true;

    private int currentItem = 0;

    /**
     * These static helpers give the listener objects constructed with this fragment access to its
     * private fields.
     */
    public static boolean isFirstLoad(GalleryFragment fragment) {
        return fragment.firstLoad;
    }

    public static int getCurrentItem(GalleryFragment fragment) {
        return fragment.currentItem;
    }

    /**
     * Always returns false after clearing the flag, so a caller can use the call itself as a false
     * value.
     */
    public static boolean clearFirstLoad(GalleryFragment fragment) {
        fragment.firstLoad = false;
        return false;
    }

    public static ViewPager getPager(GalleryFragment fragment) {
        return fragment.pager;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.image_pick_gallery_body, container, false);
        this.pager = (ViewPager) result.findViewById(R.id.wImagePickGalleryPager);
        // Keeps two pages on each side of the current one alive, so up to five album pages stay in
        // memory at once.
        this.pager.setOffscreenPageLimit(2);

        // Underline the Titles of the PagerTabStrip.
        //
        PagerTabStrip pagerTabStrip = (PagerTabStrip) this.pager.findViewById(R.id.pager_tab_strip);
        pagerTabStrip.setDrawFullUnderline(true);

        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity hostContext = getActivity();

        // Initialize Position.
        //
        firstLoad = savedInstanceState!=null;
        // On a fresh start, with a null bundle, firstLoad is false and the position is 0. After a
        // restore, firstLoad is true and the position comes from the key written in
        // onSaveInstanceState.
        currentItem = savedInstanceState!=null ? savedInstanceState.getInt("brisatra.GalleryFragment.currentItem") : 0;

        this.adapter = new AlbumListAdapter(hostContext, getFragmentManager());
        // Both listeners are attached before the pager receives the adapter, so they are already
        // in place when the pager first builds its pages.
        this.adapter.countListener = this.adapterListener;
        this.pager.addOnPageChangeListener(this.pageListener);
        // The adapter also serves as the callbacks for loader id 1. initLoader reuses an existing
        // loader with that id, for example after a configuration change, instead of creating a new
        // one.
        this.pager.setAdapter(this.adapter);

        // Start the loader that fills the adapter.
        //
        hostContext.getSupportLoaderManager().initLoader(1, null, this.adapter);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the pager's live position, because currentItem only holds the value read in
        // onActivityCreated.
        outState.putInt("brisatra.GalleryFragment.currentItem", this.pager.getCurrentItem());
    }


    @Override
    public final void onPause() {
        super.onPause();

        // The toast field is public and may be set by other code; cancelling it here stops it from
        // showing after the fragment leaves the screen.
        if (null != this.toast) {
            this.toast.cancel();
            this.toast = null;
        }

        // Save Page Position.
        //
        FragmentActivity context = getActivity();
        SharedPreferences preferences = context.getPreferences(Context.MODE_PRIVATE);
        // apply() writes asynchronously, so onPause does not wait on disk. The key is the same one
        // the instance-state bundle uses.
        preferences.edit().putInt("brisatra.GalleryFragment.currentItem", pager.getCurrentItem()).apply();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
