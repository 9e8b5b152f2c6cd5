/*
 * Robolectric tests of the video list screen and its row menu, run against real files in the media
 * folder. Setup marks storage mounted and writes three small video files with staggered modified
 * times. It stores their folder in default shared preferences, then builds VideoListActivity and
 * keeps its fragment's ListView. Tests read rows through the adapter and click views directly.
 * Robolectric only records the activities that get started, so openMenu builds the menu activity
 * from the queued intent, and returnFromMenu hands the menu's result back to the list activity
 * before the assertions that depend on it.
 */
package com.brisatra.slidefx.project.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.fragments.VideoListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.FileUtils;
import unnamed.StorageUtils;
import unnamed.VideoListItem;

/** The made videos: the list, and the row menu's rename, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Each is set up anew before every test; tests compare their absolute paths with the rows'
     * url, and the rename test checks the real file on disk.
     */
    private File older, newest, middle;
    private VideoListActivity activity;
    private ListView list;

    @Before
    public void threeVideosInTheMediaFolder() throws Exception {
        // Storage is marked mounted before the media folder is chosen below, matching the
        // condition the next comment names.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // the media folder the home screen chooses once storage may be used
        String mediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(), "slidefx/");
        // commit() writes synchronously, so the folder is in the preferences before the activity
        // is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("slidefx_project_media_dir", mediaDir).commit();
        // The files are written out of order (newest before middle), so the list order cannot come
        // from creation order. Ages 1000, 2000 and 3000 give modified times 1_600_001_000_000,
        // 1_600_002_000_000 and 1_600_003_000_000 ms.
        older = video(mediaDir, "slidefx_200101_100000.mp4", 1000);
        newest = video(mediaDir, "slidefx_200103_100000.webm", 3000);
        middle = video(mediaDir, "slidefx_200102_100000.mp4", 2000);
        // as the home screen's Videos tile starts it
        activity = Robolectric.buildActivity(VideoListActivity.class, new Intent(context, VideoListActivity.class)).setup().get();
        list = ((VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.wSlidefxProjectVideoListFragment)).getListView();
    }

    @Test
    public void listsTheVideosNewestFirstAndTheIconPlays() {
        assertRows(newest, middle, older);
        // Row 1 is the middle video, and the click goes to its icon view rather than the row,
        // which would open the menu instead.
        list.getAdapter().getView(1, null, list).findViewById(R.id.wSlidefxProjectVideoListItemIcon).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The played data is a media store content URI rather than a file path, so the video must
        // already be known to the media store.
        assertTrue(play.getData().toString().startsWith("content://media/external/video/media/"));
    }

    @Test
    public void theVideoJustMadeIsMarkedNew() {
        // as the end of a compose starts it, naming the new file
        Intent intent = new Intent(activity, VideoListActivity.class).putExtra("brisatra.videolist.new", "slidefx_200102_100000");
        // A second activity is built over the same three files; only its intent differs from
        // setup's.
        VideoListActivity after = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ListView rows = ((VideoListFragment) after.getSupportFragmentManager().findFragmentById(R.id.wSlidefxProjectVideoListFragment)).getListView();
        for (int i = 0; i < 3; i++) {
            int mark = rows.getAdapter().getView(i, null, rows).findViewById(R.id.wSlidefxProjectVideoListItemNewText).getVisibility();
            // The extra names the file without its extension, and only row 1 (middle) matches it,
            // so that row alone shows the mark.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, mark);
        }
    }

    @Test
    public void renameChangesTheFileName() {
        VideoListMenuActivity menu = openMenu(1);
        menu.findViewById(R.id.wSlidefxProjectVideoListMenuRenameButton).performClick();
        Intent edit = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(EditStringActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("slidefx_200102_100000", edit.getStringExtra("brisatra.editString.stringValue"));
        // The edited name comes back without an extension, and the file keeps its .mp4, so
        // "holiday" becomes holiday.mp4 in the same folder.
        shadowOf(menu).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("brisatra.editString.stringValue", "holiday"));

        File renamed = new File(middle.getParentFile(), "holiday.mp4");
        assertFalse(middle.exists());
        assertTrue(renamed.exists());
        returnFromMenu(menu);
        assertRows(newest, renamed, older);
        // After the rename the renamed row, still at position 1, is the checked one.
        assertEquals(1, list.getCheckedItemPosition());
    }

    @Test
    public void deleteAsksThenRemovesTheFile() {
        VideoListMenuActivity menu = openMenu(0);
        menu.findViewById(R.id.wSlidefxProjectVideoListMenuDeleteButton).performClick();
        // The confirmation is started only after the list activity receives the menu's result, so
        // the menu must be returned from first.
        returnFromMenu(menu);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmDialogActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(activity.getString(R.string.dlg_confirm_delete_msg), ask.getStringExtra("brisatra.confirmDialog.message"));
        // Until the dialog's result arrives, nothing is deleted.
        assertTrue(newest.exists());

        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertFalse(newest.exists());
        assertRows(middle, older);
        // The path has no LIKE wildcards, so it matches only that exact path; zero rows shows the
        // media store entry went with the file.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null, "_data LIKE ?", new String[] {newest.getAbsolutePath()}, null)) {
            assertEquals(0, row.getCount());
        }
    }

    @Test
    public void shareSendsTheVideosMediaStoreUri() {
        VideoListMenuActivity menu = openMenu(2);
        menu.findViewById(R.id.wSlidefxProjectVideoListMenuShareButton).performClick();
        returnFromMenu(menu);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Resolving the shared URI back to its _data column proves it points at row 2, the oldest
        // file.
        try (Cursor row = activity.getContentResolver().query(video, new String[] {"_data"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(older.getAbsolutePath(), row.getString(0));
        }
    }

    /** A row tap opens the menu for that row's video. */
    private VideoListMenuActivity openMenu(int row) {
        // The row's view, position and id are all the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // peek leaves the menu intent queued; returnFromMenu later consumes it with
        // getNextStartedActivityForResult, so the next queued intent a test reads is the one
        // started after the menu.
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(VideoListMenuActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoListMenuActivity.class, intent).setup().get();
    }

    private void returnFromMenu(VideoListMenuActivity menu) {
        assertTrue(menu.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The menu's own result code and data are delivered to the list activity as if the menu
        // had returned.
        shadowOf(activity).receiveResult(intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        // Work the result posted to the main looper runs now, so the list is refreshed before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertRows(File... files) {
        ListAdapter adapter = list.getAdapter();
        // Both the row count and each row's path, in order, must match.
        assertEquals(files.length, adapter.getCount());
        for (int i = 0; i < files.length; i++) {
            assertEquals(files[i].getAbsolutePath(), ((VideoListItem) adapter.getItem(i)).url);
        }
    }

    private static File video(String dir, String name, long age) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // The modified time is 1_600_000_000_000 ms plus age seconds: age 2000 gives
        // 1_600_002_000_000.
        file.setLastModified(1_600_000_000_000L + age * 1000);
        return file;
    }
}
