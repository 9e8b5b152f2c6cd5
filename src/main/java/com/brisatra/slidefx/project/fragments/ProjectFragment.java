/*
 * Home screen for a project: it inflates the project body layout and gives each of seven tile and
 * toolbar buttons its own click listener object bound to this fragment. On attach it creates a
 * Handler that passes its messages to a ProjectFragmentCallback holding this fragment, and it
 * raises the attached flag. The static helpers expose fragment state (the attached flag, the
 * navigation actions, and whether the photos tile is activated in the current view) to code that
 * holds the fragment.
 */
package com.brisatra.slidefx.project.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisatra.slidefx.R;

import unnamed.ProjectFragmentCallback;
import unnamed.ProjectFragmentCreateClickListener;
import unnamed.ProjectFragmentFeaturesClickListener;
import unnamed.ProjectFragmentMenuClickListener;
import unnamed.ProjectFragmentPhotosClickListener;
import unnamed.ProjectFragmentMusicClickListener;
import unnamed.ProjectFragmentThemeClickListener;
import unnamed.ProjectFragmentVideosClickListener;
import unnamed.ProjectNavigationActions;
import unnamed.ViewFragment;

/**
 * "Slidefx" Project Home/Launch Screen
 *
 */
public class ProjectFragment extends ViewFragment {
    /**
     * Not set in this class; read through getListener by code holding the fragment.
     */
    public ProjectNavigationActions actions;
    public Handler handler;
    public boolean attached;

    public ProjectFragment() {
    }

    @Override
    public final void onAttach( Activity activity ) {
        super.onAttach( activity );
        // A new Handler is made on each attach. It binds to the looper of the calling thread,
        // which is the main thread for fragment callbacks, and hands every message to the
        // callback.
        handler = new Handler( new ProjectFragmentCallback( this ) );
        // Set on every attach. Other code reads it only through isAttached.
        attached = true;
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View root = inflater.inflate( R.layout.slidefx_project_body, container, false );
        /** photos tile **/
        root.findViewById( R.id.wSlidefxProjectHomeTilePhotosButton )
               .setOnClickListener( new ProjectFragmentPhotosClickListener( this ) );
        /** music tile **/
        root.findViewById( R.id.wSlidefxProjectHomeTileMusicButton )
               .setOnClickListener( new ProjectFragmentMusicClickListener( this ) );
        /** theme tile **/
        root.findViewById( R.id.wSlidefxProjectHomeTileThemeButton )
               .setOnClickListener( new ProjectFragmentThemeClickListener( this ) );
        /** "create button" **/
        root.findViewById( R.id.wSlidefxProjectHomeTileCreateButton )
               .setOnClickListener( new ProjectFragmentCreateClickListener( this ) );
        /** "view videos" **/
        root.findViewById( R.id.wSlidefxProjectHomeTileVideosButton )
               .setOnClickListener( new ProjectFragmentVideosClickListener( this ) );
        /** menu button **/
        root.findViewById( R.id.wSlidefxProjectFragmentMenuButton )
               .setOnClickListener( new ProjectFragmentMenuClickListener( this ) );
        /** features button **/
        root.findViewById( R.id.wSlidefxProjectFragmentFeaturesButton )
               .setOnClickListener( new ProjectFragmentFeaturesClickListener( this ) );
        return root;
    }

    /* Utility functions */
    public static boolean isAttached( ProjectFragment self ) { return self.attached; }
    public static ProjectNavigationActions getListener( ProjectFragment self ) { return self.actions; }
    /**
     * The photos tile is activated while the project has photos (ProjectFragmentCallback, 3100).
     */
    public static boolean hasPictures( ProjectFragment self ) {
        View root = self.getView();
        // getView() is null before onCreateView returns and after the view is destroyed, so this
        // returns false in those windows instead of throwing.
        return root != null && root.findViewById( R.id.wSlidefxProjectHomeTilePhotosButton ).isActivated();
    }
}
