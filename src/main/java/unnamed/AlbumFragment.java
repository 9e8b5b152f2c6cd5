/*
 * Shows the images of one media album as a grid page. A factory packs the album's tag, name and
 * bucket id into the fragment arguments, and onCreate unpacks them. onCreateView sets up the grid.
 * onActivityCreated builds a cursor adapter and starts its loader on the activity's shared loader
 * manager. On pause, pending thumbnail loads of the visible cells are cancelled.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brisatra.slidefx.R;

import java.util.Random;

public final class AlbumFragment extends ViewFragment {
    private String albumName;

    private int albumTag;

    private String bucketId;

    private GridView grid;

    private GalleryCursorAdapter adapter;

    private boolean paused;

    private Dimensions thumbSize;

    /**
     * The tag is later added to a base value to form the album's loader id, so each album page
     * needs a distinct tag.
     */
    static AlbumFragment newInstance(int albumTag, String label,
            String bucketId) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putInt("tag", albumTag);
        args.putString("name", label);
        args.putString("id", bucketId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the tag falls back to a random number seeded by uptime, and the name
        // and id fall back to a placeholder string, so the fragment can still be built.
        Bundle pageArgs = this.getArguments(); // the args supplied
        // to newInstance([...])
        this.albumTag = pageArgs != null ? pageArgs
                .getInt("tag") : new Random(SystemClock
                .elapsedRealtime()).nextInt();
        this.albumName = pageArgs != null ?
                pageArgs.getString("name") : "__INVALID__";
        this.bucketId = pageArgs != null ?
                pageArgs.getString("id") : "__INVALID__";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(
                R.layout.image_pick_gallery_album, container, false);
        this.grid = (GridView) root.findViewById(
                R.id.wImagePickAlbumGrid);
        PickSession currentSession = PickSession.getCurrent();
        boolean useWideAspect = currentSession != null &&
                currentSession.multiSelect;
        // Outside a multi-select session the grid gets one column more than the resource value; a
        // configured 3 becomes 4.
        if (!useWideAspect) {
            int columnCount = this.getResources().getInteger(
                    R.integer.image_pick_gallery_columns_number) + 1;
            this.grid.setNumColumns(columnCount);
        }
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here because it needs the hosting activity, and it is set on the
        // grid before the loader starts so that delivered rows reach a grid.
        adapter =
                new GalleryCursorAdapter(this.getActivity(), bucketId, albumTag,
                        thumbSize);
        adapter.forceReload = true;
        grid.setAdapter(this.adapter);
        LoaderManager loaderManager = this.getActivity().getSupportLoaderManager();
        // initLoader reuses an existing loader with the same id, so the per-album id keeps album
        // pages from sharing one query; the adapter receives the loader callbacks.
        loaderManager.initLoader(adapter.loaderId, null, adapter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = false;
        // Both fields are set only after view and activity creation, so a pause before that skips
        // the cancellation.
        if(adapter != null && grid != null) {
            GalleryCursorAdapter.cancelLoads(this.grid);
        }
    }
}
