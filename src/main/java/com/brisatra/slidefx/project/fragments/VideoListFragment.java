/*
 * Lists the files under folderPath and acts on them, marking each entry whose path string contains
 * searchText. Tapping a row's icon plays the video. Tapping elsewhere opens VideoListMenuActivity
 * (request 1000), whose result names an operation: rename refreshes and reselects, play and share
 * send ACTION_VIEW or ACTION_SEND intents, and delete opens ConfirmDialogActivity (request 1020).
 * pendingDeletePath carries the chosen path from the menu result to the confirmation result, so a
 * delete takes those two results in that order. Every refresh rebuilds the adapter from a fresh
 * folder listing.
 */
package com.brisatra.slidefx.project.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;
import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.ContentFragment;
import unnamed.CrashReporter;
import unnamed.FileUtils;
import unnamed.IntentUtils;
import unnamed.MediaHelper;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.VideoListAdapter;
import unnamed.VideoListItem;

public class VideoListFragment extends ContentFragment {
    // Path of the video awaiting delete confirmation.
    String pendingDeletePath = null;

    /**
     * buildItems reads this on every refresh, the first one being in onActivityCreated, so a later
     * change shows only after the next refresh.
     */
    public String folderPath = "";

    /**
     * When empty, no item is marked. Otherwise String.contains does a case-sensitive substring
     * test on the whole path.
     */
    public String searchText = "";

    /**
     * Rebuilds the list from disk. When url is non-empty and equals an item's url exactly, it
     * checks that row and scrolls it 50 pixels below the list's top. With no match it only
     * refreshes, which is what happens after a delete.
     */
    private void selectItem( String url ) {
        setListAdapter( (ListAdapter)null );
        refreshAdapter();
        if ( TextUtils.isEmpty( url ) ) { return; }
        int location = -1;
        ListView view = getListView();
        ListAdapter adapter = view.getAdapter();
        int s = adapter.getCount();
        // A linear scan where the first exact match wins.
        for ( int i = 0; i < s; ++i ) { // compare url to every item of the array
            VideoListItem item = (VideoListItem)adapter.getItem( i );
            if ( item.url.equals( url ) ) { location = i; break; }
        }
        if ( location < 0 ) { return; }
        view.setItemChecked(location, true);
        view.setSelectionFromTop(location, 50 );
    }

    @Override
    public final void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // The first list build, made once the activity and the inflated view both exist.
        refreshAdapter();
    }

    @Override
    public final void onAttach( Activity activity ) {
        super.onAttach( activity );
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.slidefx_project_video_list_body, container, false );
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /* Navigation */
    @Override
    public final void onListItemClick(ListView view, View clicked, int position, long id ) {
        super.onListItemClick( view, clicked, position, id );
        // Both views are needed: the clicked view's id decides between play and menu.
        if ( view == null || clicked == null ) { return; }
        VideoListItem item = (VideoListItem)getListAdapter().getItem( position );
        // Only a click whose view id is the icon id plays directly. Any other id falls through to
        // the menu.
        if ( clicked.getId() == R.id.wSlidefxProjectVideoListItemIcon ) { /* Play the clicked in url */
            playVideo( item.url );
            return;
        }
        /* Open menu (for the clicked in item url) */
        String url = item.url;
        // A file missing on disk means the list is stale, so the host activity is closed instead
        // of opening a menu for a missing file.
        if ( !FileUtils.fileExists( url ) ) {
            ToastUtil.makeToastById( getContext(), R.string.toast_msg_out_of_sync, Toast.LENGTH_SHORT ).show();
            Activity activity = getActivity();
            if ( activity != null ) {
                activity.finish();
            }
            return;
        }
        Intent intent = new Intent( getContext(), VideoListMenuActivity.class )
                        .putExtra( "videolist.item.url", url )
                        .setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
        // Request code 1000 is matched in onActivityResult below.
        startActivityForResult( intent, 1000 );
    }

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent rawData ) {
        super.onActivityResult( requestCode, resultCode, rawData );
        // -1 is Activity.RESULT_OK. A cancelled menu skips this block and also matches nothing in
        // the 1020 branch, so it does nothing.
        if ( 1000 == requestCode && -1 == resultCode ) { // VideoListMenu..Activity Sequence
            if ( rawData == null ) { return; }
            String op =
                rawData.getStringExtra( "videolist.item.op" )
            ;
            String url =
                rawData.getStringExtra( "videolist.item.url" )
            ;
            try {
                // A null op makes the string switch throw NullPointerException, which the catch
                // below records and reports by toast. An unknown op matches no case and reaches
                // the return after the try.
                switch ( op ) {
                    case "op.rename": {
                        // The rename result carries the file's url, so the rebuilt list shows it
                        // checked and scrolled into view.
                        selectItem( url );
                        return;
                    }

                    case "op.delete": {
                        /* Ask for confirmation before deleting */
                        pendingDeletePath = url;
                        final Intent intent = new Intent( getContext(), ConfirmDialogActivity.class )
                                .putExtra( "brisatra.confirmDialog.title", getString( R.string.dlg_confirm_delete_title ) )
                                .putExtra( "brisatra.confirmDialog.message", getString( R.string.dlg_confirm_delete_msg ) )
                                .putExtra( "brisatra.confirmDialog.labelYes", getString( R.string.btn_delete ) )
                                .putExtra( "brisatra.confirmDialog.labelNo", getString( R.string.btn_cancel ) )
                        ;
                        startActivityForResult( intent, 1020 );
                        return;
                    }

                    case "op.play": {
                        playVideo( url );
                        return;
                    }

                    case "op.share": {
                        Context context = getContext();
                        if ( context == null || TextUtils.isEmpty( url ) ) { return; }
                        final File videoFile = new File( url );
                        // A MediaStore entry for the path is preferred. When there is none,
                        // MediaHelper builds a uri for the file itself.
                        Uri video = MediaHelper.findVideoByPath( context, url );
                        if ( null == video ) {
                            video = MediaHelper.getFileUri( context, videoFile );
                        }
                        Intent intent =
                                new Intent( Intent.ACTION_SEND )
                                        .setType( "video/*" )
                                        .putExtra( Intent.EXTRA_STREAM, video )
                                        .putExtra( Intent.EXTRA_TEXT, getString( R.string.share_video_caption ) )
                                        .putExtra( Intent.EXTRA_TITLE, getString( R.string.share_video_caption ) )
                                        .putExtra( Intent.EXTRA_SUBJECT, videoFile.getName() )
                                        .addFlags( 524288 )
                                        .addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
                        IntentUtils.addUriPermission( context, intent, video );
                        try {
                            // With exactly one matching app the intent goes straight to it. With
                            // zero or several it is wrapped in a chooser.
                            if ( IntentUtils.countActivities( context, intent ) != 1 ) {
                                intent = Intent.createChooser( intent, getString( R.string.chooser_title_send_to ) );
                            }
                            startActivity( intent );
                        }
                        catch ( ActivityNotFoundException noAppFound ) {
                            ToastUtil.makeToast( context, getString( R.string.toast_err_no_app ), true );
                        }
                        return;
                    }

                }/* end of switch */
            }
            catch ( Exception anyException ) {
                CrashReporter.recordException( anyException );
                ToastUtil.makeToastById( getContext(), R.string.toast_err_op_failed, Toast.LENGTH_SHORT ).show();
            }
            return;
        }
        try { // ConfirmDialogActivity Sequence
            if ( 1020 == requestCode ) {
                if ( Activity.RESULT_OK == resultCode ) {
                    // The file is removed first, then any MediaStore row whose _data column
                    // matches the path. A null context or a provider error is swallowed by the
                    // inner catch, so the list refresh still runs.
                    FileUtils.deleteFile( pendingDeletePath );
                    Context context = getContext();
                    String path = pendingDeletePath;
                    try {
                        context.getContentResolver()
                                .delete( MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data LIKE ?",
                                        new String[]{ path } );
                    }
                    catch ( Throwable ignored ) {}
                    // The deleted path is no longer listed, so this only refreshes the list.
                    selectItem( pendingDeletePath );
                }
                // Cleared whether the dialog was confirmed or not, so a later confirmation cannot
                // reuse an old path.
                pendingDeletePath = null;
            }
        }
        catch ( Exception anyException ) {
            CrashReporter.recordException( anyException );
            ToastUtil.makeToastById( getContext(), R.string.toast_err_op_failed, Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * Returns null when the folder listing is null. Otherwise it returns one item per listed file,
     * in listing order, each carrying its search-match flag.
     */
    private ArrayList<VideoListItem> buildItems() {
        /* Collect the files from the folder, if any */
        String[] files = StorageUtils.listFilesMatching( folderPath, null );
        if ( files == null ) {
            return null;
        }
        /* Wrap the Non-Null array in the ArrayList */
        ArrayList<VideoListItem> list = new ArrayList<>( files.length );
        for ( String file : files ) {
            boolean matches = false;
            if ( !TextUtils.isEmpty( searchText ) ) {
                matches = file.contains( searchText );
            }
            list.add( new VideoListItem( file, matches ) );
        }
        return list;
    }

    /**
     * A new adapter is built on every call, so each refresh reflects the current folder contents.
     */
    private void refreshAdapter() {
        ArrayList<VideoListItem> items = buildItems();
        VideoListAdapter adapter = new VideoListAdapter( getActivity(), items );
        this.setListAdapter(adapter);
    }

    /**
     * Resolves the same way as the share branch: the MediaStore uri if found, otherwise a uri for
     * the file. A null url gives null.
     */
    private Uri toContentUri(String url ) {
        if (url == null) {
            return null;
        }
        Uri uri = MediaHelper.findVideoByPath( getContext(), url );
        if ( uri == null ) {
            uri = MediaHelper.getFileUri( getContext(), new File( url ) );
        }
        return uri;

    }

    private void playVideo( String url ) {
        if ( url == null ) { return; }
        Uri uri = toContentUri( url);
        Intent plugin =
                new Intent( Intent.ACTION_VIEW )
                    .setDataAndType( uri, "video/*" )
                    .setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION )
                    .addFlags( 524288 )
                    .addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ;
        // Without a video player the user gets a toast instead of a crash.
        try { startActivity( plugin ); }
        catch ( ActivityNotFoundException noVideoAppFound ) {
            ToastUtil.makeToastById( getContext(), R.string.toast_err_msg_no_video_player, Toast.LENGTH_SHORT ).show();
        }
    }
}
