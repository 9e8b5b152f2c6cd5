/*
 * Feeds a view pager with one album page per image bucket in external media storage.
 * onCreateLoader builds a grouped query, and onLoadFinished stores its cursor, refreshes the pager
 * and reports the album count to an optional listener. getItem and getPageTitle move the shared
 * cursor to the requested position to read the bucket id and name. Each read tolerates a missing
 * cursor.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

public final class AlbumListAdapter extends
        FragmentStatePagerAdapter implements LoaderManager.LoaderCallbacks<Cursor> {
    private FragmentActivity context;

    private final int viewTypeCount;

    private Cursor cursor;

    /**
     * Optional; when set, it is told the album count after each finished load.
     */
    public OnCountChangedListener countListener;

    public AlbumListAdapter(FragmentActivity context, FragmentManager pagerManager) {
        super(pagerManager);
        this.viewTypeCount = 1;
        this.cursor = null;
        this.countListener = null;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A closed or absent cursor reports zero pages, which also covers the time after
        // onLoaderReset.
        if (this.cursor != null && !cursor.isClosed()) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment galleryFragment = null;
        if (this.cursor != null) {
            int bucketIdColumn;
            int bucketNameColumn;
            bucketIdColumn = this.cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            bucketNameColumn = this.cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            // A missing column or a position the cursor can't reach yields a null fragment. The
            // position doubles as the album tag, so page 2 gets the loader id base plus 2 in its
            // adapter.
            if (bucketIdColumn >= 0 && bucketNameColumn >= 0 && cursor.moveToPosition(position)) {
                galleryFragment = AlbumFragment.newInstance(position,
                        cursor.getString(bucketNameColumn),
                        cursor.getString(bucketIdColumn));
            }
        }
        return galleryFragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (this.cursor != null) {
            int bucketNameColumn = this.cursor
                    .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            if (bucketNameColumn >= 0 && cursor.moveToPosition(position)) {
                return cursor.getString(bucketNameColumn);
            }
        }
        return "BAD_IDX";
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args){
        String projection[] =
                new String[] {
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_TAKEN
                };
        // The provider wraps the selection in parentheses, so the WHERE clause becomes (1) GROUP
        // BY 1, (2). This groups rows by the first two projected columns, giving one row per
        // bucket id and display name.
        String selection = "1) GROUP BY 1, (2";
        String[] selectionArgs = null;
        // Albums are ordered by their newest photo, most recent first.
        String sortOrder = "MAX(datetaken) DESC";
        CursorLoader cursorLoader = new CursorLoader(
                this.context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);
        return cursorLoader;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        this.cursor = data;
        this.notifyDataSetChanged();
        if (this.countListener != null) {
            // A null result is reported as zero albums.
            int count = data == null ? 0 : data.getCount();
            this.countListener.onCountChanged(count);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // After the reference is dropped, getCount returns zero instead of touching the cursor the
        // loader is releasing.
        this.cursor = null;
    }
}
