/*
 * Fills an album grid with the images of one bucket and toggles their selection on tap. The
 * adapter is its own loader callback: onCreateLoader queries the bucket's images oldest first, and
 * onLoadFinished swaps in the cursor and resolves the column indexes that bindView reads. newView
 * builds each cell and stores a holder in its tag. bindView fills the title, date and thumbnail
 * and puts the path and mark view in a tag on the image. onClick reads that tag to update the
 * current pick session's selection and to notify its handler. The column indexes are shared state,
 * reset to -1 whenever a new load starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.brisatra.fx.ui.widget.RectCropImageView;
import com.brisatra.slidefx.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GalleryCursorAdapter extends
        CursorAdapter implements
        View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Added to the album tag to form a loader id distinct from other albums' loaders on the same
     * activity's manager; tag 3 gives 700003.
     */
    private final int loaderIdBase = 700000;

    private final FragmentActivity context;

    private final String bucketId;

    private final int albumTag;

    final int loaderId;

    private final LayoutInflater inflater;

    private final SimpleDateFormat dateFormat;

    private final Dimensions thumbSize;

    private final DisplayImageOptions displayOptions;

    /**
     * When set, bindView refreshes the text and requests the thumbnail even for a cell already
     * showing the same path.
     */
    boolean forceReload;

    /**
     * These are column indexes into the current cursor, -1 until a load finishes.
     */
    private int dataColumn;

    private int titleColumn;

    private int dateColumn;

    @SuppressLint("SimpleDateFormat")
    public GalleryCursorAdapter(FragmentActivity context, String bucketId,
            int albumTag, Dimensions thumbnailDimensions) {
        super(context, null, 0);
        this.context = context;
        this.bucketId = bucketId;
        this.albumTag = albumTag;
        this.loaderId = this.loaderIdBase + this.albumTag;
        this.inflater = LayoutInflater.from(this.context);
        // Uses the default pattern of the default locale, which is what the suppressed lint check
        // warns about.
        this.dateFormat = new SimpleDateFormat();
        this.thumbSize = thumbnailDimensions;
        this.forceReload = true;
        this.dataColumn = -1;
        this.titleColumn = -1;
        this.dateColumn = -1;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // Thumbnails honour EXIF orientation, are cached in memory only, are decoded as RGB_565
        // and are downsampled by powers of two.
        optionsBuilder.considerExifParams(true);
        optionsBuilder.resetViewBeforeLoading(true);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        this.displayOptions = optionsBuilder.build();
    }

    @Override
    public final int getCount() {
        Cursor cursor = this.getCursor();
        // A closed cursor is reported and treated as empty rather than queried.
        if (cursor != null && cursor.isClosed()) {
            CrashReporter.recordException(new IllegalStateException(
                    "Cursor has already been closed"));
            return 0;
        }
        return super.getCount();
    }

    /**
     * Cancels pending thumbnail loads for each child of the host that carries a GalleryItemHolder
     * tag, as cells from newView do; every child must carry such a tag or none. Does nothing while
     * the image loader isn't ready.
     */
    public static void cancelLoads(ViewGroup hostView) {
        ImageLoader loader = ImageLoaderHolder.getInstanceIfReady();
        if (loader != null) {
            final int childCount = hostView.getChildCount();
            GalleryItemHolder viewTag;
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                viewTag = (GalleryItemHolder)
                        hostView.getChildAt(childIndex).getTag();
                if (viewTag != null && viewTag.image != null) {
                    loader.cancelDisplayTask(viewTag.image);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is a cell's image, whose listener newView set and whose tag bindView
        // set.
        GalleryItemTag itemTag = (GalleryItemTag) view.getTag();
        PickSession currentSession = PickSession.getCurrent();
        if (currentSession != null) {
            // An unreadable file is never selected; instead the handler gets message 200 with the
            // path.
            if (FileUtils.canReadFile(itemTag.path)) {
                ImageSelection selection =
                        currentSession.selection;
                if (selection != null) {
                    // A tap may change the selection in three cases: there is no limit (maxCount
                    // 0), the tap deselects an already chosen path, or fewer than maxCount items
                    // are chosen. With maxCount 3 and three picked, tapping a fourth changes
                    // nothing.
                    if (currentSession.maxCount == 0 ||
                            selection.items.containsKey(itemTag.path) ||
                            selection.items.size() < currentSession.maxCount) {
                        // Toggle the selection state of the clicked item
                        String path = itemTag.path;
                        View markView = itemTag.view;
                        if (path != null && markView != null) {
                            if (selection.items.containsKey(path)) {
                                selection.items.remove(path);
                                markView.setVisibility(View.INVISIBLE);
                            } else {
                                // The selection keeps the mark view through a holder whose
                                // reference bindView later checks for clearing.
                                selection.items.put(path,
                                        new WeakViewHolder(markView));
                                markView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Message 1, carrying the path in a one-element array, goes out for every readable
                // file whether or not the selection changed.
                Handler handler = currentSession.handler;
                if (handler != null) {
                    Message.obtain(currentSession.handler, 1,
                            new String[] {itemTag.path}).sendToTarget();
                }
            } else {
                Handler handler = currentSession.handler;
                if (handler != null) {
                    Message.obtain(currentSession.handler, 200,
                            new String[] {itemTag.path}).sendToTarget();
                }
            }
        }
    }

    @Override
    public final void bindView(View view, Context viewContext, Cursor data) {
        final GalleryItemHolder wholder = (GalleryItemHolder) view.getTag();
        String path = data.getString(this.dataColumn);
        GalleryItemTag itemTag = (GalleryItemTag) wholder.image.getTag();
        if (itemTag == null) {
            itemTag = new GalleryItemTag();
        }
        // A missing path gets a placeholder, so the comparison below and the file URI always have
        // a string.
        if (path == null) {
            path = "badurl";
        }
        // A recycled cell already showing this path, compared ignoring case, is left alone unless
        // forceReload is set.
        if (!path.equalsIgnoreCase(itemTag.path) ||
                this.forceReload) {
            wholder.titleText.setText(data.getString(this.titleColumn));
            wholder.dateText.setText(
                    this.dateFormat.format(new Date(data.getLong(
                            this.dateColumn))));
            // The thumbnail is requested only when forceReload is set and the image loader is
            // ready; the path becomes a file URI for the loader.
            if (this.forceReload) {
                ImageLoader loader = ImageLoaderHolder.getInstanceIfReady();
                if (loader != null) {
                    loader.displayImage("file://" + path,
                            new ImageViewAware(wholder.image, false),
                            this.displayOptions);
                }
            }
            // The tag goes on the image view because that is the view onClick receives.
            itemTag.path = path;
            itemTag.view = wholder.markView;
            wholder.image.setTag(itemTag);
            PickSession currentSession = PickSession.getCurrent();
            if (currentSession != null && currentSession.selection != null) {
                // Re-attach the selection mark to the recycled view
                ImageSelection selection = currentSession.selection;
                View markView = wholder.markView;
                if (path == null || markView == null) {
                    return;
                }
                // A selected path whose entry is missing, or whose referenced mark view is gone,
                // is re-pointed at this cell's mark, so a later deselection hides the right view.
                if (selection.items.containsKey(path)) {
                    WeakViewHolder entry = selection.items.get(path);
                    if (entry == null) {
                        selection.items.put(path, new WeakViewHolder(markView));
                    } else if (entry.view.get() == null) {
                        selection.items.put(path, new WeakViewHolder(markView));
                    }
                    markView.setVisibility(View.VISIBLE);
                    return;
                }
                // A recycled cell must hide a mark left over from a previously bound selected
                // image.
                markView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final View newView(Context viewContext, Cursor data, ViewGroup parent) {
        final View view = this.inflater.inflate(R.layout.image_pick_gallery_item,
                    parent, false);
        final GalleryItemHolder newHolder = new GalleryItemHolder();
        newHolder.image = (RectCropImageView) view.findViewById(R.id.wImagePickAlbumItem);
        // Without thumbSize the image keeps the layout's own size limits.
        if (this.thumbSize != null) {
            newHolder.image.setMaxWidth(this.thumbSize.width);
            newHolder.image.setMaxHeight(this.thumbSize.height);
        }
        newHolder.titleText = (TextView) view.findViewById(R.id.wImagePickAlbumItemMajorText);
        newHolder.dateText = (TextView) view.findViewById(R.id.wImagePickAlbumItemMinorText);
        newHolder.markView = (ImageView) view.findViewById(R.id.wImagePickAlbumItemMark);
        // Marks start hidden; bindView shows them for selected paths.
        newHolder.markView.setVisibility(View.INVISIBLE);
        newHolder.image.setOnClickListener(this);
        view.setTag(newHolder);

        return view;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The old indexes are cleared so that no bind uses columns of the previous cursor before
        // the new one arrives.
        this.dataColumn = -1;
        this.titleColumn = -1;
        this.dateColumn = -1;
        String[] projection = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA,
        };
        // With no wildcard in the argument, LIKE matches the bucket id itself.
        String selection = MediaStore.Images.Media.BUCKET_ID + " LIKE ?";
        String[] selectionArgs  = new String[] {
                this.bucketId
        };
        // The oldest picture comes first.
        String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " ASC";
        return new CursorLoader(this.context,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor leaves the previous cursor open; closing it is up to the loader that owns it.
        this.swapCursor(data);
        if (data != null) {
            this.dataColumn = data.getColumnIndex(MediaStore.Images.Media.DATA);
            this.titleColumn =
                    data.getColumnIndex(MediaStore.Images.Media.TITLE);
            this.dateColumn =
                    data.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
        } else {
            // A null result is reported and the indexes are reset, which leaves an empty grid.
            CrashReporter.recordException(new RuntimeException(
                    "Null data"));
            this.dataColumn = -1;
            this.titleColumn = -1;
            this.dateColumn = -1;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor before the loader closes it, so the grid stops reading from it.
        this.swapCursor(null);
    }
}
