/*
 * Drives the image picker activity under Robolectric with three small files in two folders of
 * mounted external storage. open starts it with a pick action and an optional limit and waits for
 * the album pager to fill; pick finds a gallery cell by its title text and taps it. The tests then
 * check the pick list, the counter text, the list controls and the result intent. Every click is
 * followed by idling the main looper, and waitFor mixes idling with real sleeps so work on loader
 * threads can finish.
 */
package com.brisatra.pickfx.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The built-in gallery: albums from the media store, picks, the pick list controls and Done. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {
    /**
     * Made fresh before each test and compared by absolute path.
     */
    private File beach, sunset, tower;

    @Before
    public void photosInTwoAlbums() throws Exception {
        // Without a mounted state the storage directory below would not be usable for the photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        beach = photo(new File(root, "DCIM/Camera/beach.jpg"), 1000);
        sunset = photo(new File(root, "DCIM/Camera/sunset.jpg"), 2000);
        // The ages make tower newest and beach oldest, which is why the Trip album is expected on
        // page 0.
        tower = photo(new File(root, "Pictures/Trip/tower.jpg"), 3000);
    }

    @Test
    public void picksAcrossAlbumsAndDoneReturnsThemInOrder() {
        // A limit of 0 leaves EXTRA_LIMIT out, so picks are unlimited.
        ImagePickActivity activity = open("brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE", 0);
        ViewPager pager = pager(activity);
        // newest album first
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Trip", pager.getAdapter().getPageTitle(0));
        assertEquals("Camera", pager.getAdapter().getPageTitle(1));

        // Picks come from two different album pages, tower from Trip and beach from Camera.
        pick(activity, "tower");
        pick(activity, "beach");
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.numSelectedTextView)).getText().toString());
        activity.findViewById(R.id.wImagePickTitleButtonDone).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> urls = shadowOf(activity).getResultIntent().getStringArrayListExtra("brisatra.pickfx.EXTRA_URLS");
        // The result keeps the order of the taps, not the order of the gallery.
        assertEquals(list(tower, beach), urls);
    }

    @Test
    public void singlePickReturnsTheTappedPhoto() {
        ImagePickActivity activity = open("brisatra.pickfx.ACTION_PICK_IMAGE", 0);
        // In single pick mode one tap ends the activity with no Done click.
        pick(activity, "sunset");

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("brisatra.pickfx.ACTION_PICK_IMAGE", result.getAction());
        assertEquals(list(sunset), result.getStringArrayListExtra("brisatra.pickfx.EXTRA_URLS"));
    }

    @Test
    public void theLimitStopsAPickPastItButAllowsUnpicking() {
        // With a limit of 2 the tower tap changes nothing; unpicking beach frees a slot, and tower
        // then goes to the end, giving sunset, tower.
        ImagePickActivity activity = open("brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE", 2);
        pick(activity, "beach");
        pick(activity, "sunset");
        pick(activity, "tower");
        assertPaths(activity, beach, sunset);
        pick(activity, "beach");
        pick(activity, "tower");
        assertPaths(activity, sunset, tower);
    }

    @Test
    public void listControlsMoveRemoveAndClearTheSelectedEntry() {
        ImagePickActivity activity = open("brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE", 0);
        // The controls fragment stays hidden while no list entry is selected.
        View controls = activity.getSupportFragmentManager().findFragmentById(R.id.wImagePickImageListControlFragment).getView();
        assertEquals(View.GONE, controls.getVisibility());
        pick(activity, "beach");
        pick(activity, "sunset");
        pick(activity, "tower");

        ListView list = (ListView) activity.imageListFragment.getView();
        // The list is beach, sunset, tower, so position 2 is tower; a null view is enough for the
        // selection.
        list.performItemClick(null, 2, 2); // select tower
        idle();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Trace: beach, tower, sunset; a second up gives tower, beach, sunset; a third up leaves
        // it so; down gives beach, tower, sunset; remove drops tower.
        click(activity, R.id.wImagePickImageListControlsFragmentMoveUpButton);
        assertPaths(activity, beach, tower, sunset);
        click(activity, R.id.wImagePickImageListControlsFragmentMoveUpButton);
        click(activity, R.id.wImagePickImageListControlsFragmentMoveUpButton); // the first stays first
        assertPaths(activity, tower, beach, sunset);
        click(activity, R.id.wImagePickImageListControlsFragmentMoveDownButton);
        assertPaths(activity, beach, tower, sunset);
        click(activity, R.id.wImagePickImageListControlsFragmentRemoveButton);
        assertPaths(activity, beach, sunset);
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.numSelectedTextView)).getText().toString());
        // the selection moved on to the next entry, which clear all empties with the rest
        assertEquals(sunset.getAbsolutePath(), activity.imageListFragment.adapter.selectedPath);
        click(activity, R.id.wImagePickImageListControlsFragmentClearAllButton);
        assertPaths(activity);
        assertEquals(View.GONE, controls.getVisibility());
        // A second tap on beach would unpick it if the gallery still marked it as picked.
        pick(activity, "beach"); // the gallery marks were cleared too, so this picks again
        assertPaths(activity, beach);
    }

    /**
     * Builds the absolute-path form used in the result extra and in getImagePaths.
     */
    private static ArrayList<String> list(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void assertPaths(ImagePickActivity activity, File... files) {
        // Compared as arrays, so both order and count must match.
        assertArrayEquals(list(files).toArray(), activity.imageListFragment.getImagePaths());
    }

    private static void click(ImagePickActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the gallery cell whose title is the photo's name, in whichever album page shows it. */
    private static void pick(ImagePickActivity activity, String title) {
        // The album page showing the cell may not be laid out yet, so the search is repeated until
        // it succeeds.
        waitFor(() -> findCell(activity.getWindow().getDecorView(), title) != null);
        findCell(activity.getWindow().getDecorView(), title).findViewById(R.id.wImagePickAlbumItem).performClick();
        idle();
    }

    private static View findCell(View view, String title) {
        TextView text = view.findViewById(R.id.wImagePickAlbumItemMajorText);
        // View.findViewById also returns the view itself when the id matches, and it searches all
        // descendants; the id check and the grandparent check make only the cell two levels above
        // the title text match.
        if (text != null && view.getId() != R.id.wImagePickAlbumItemMajorText && text.getParent().getParent() == view
                && title.contentEquals(text.getText())) {
            return view;
        }
        // Depth first in child order, so the first matching cell is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = findCell(((ViewGroup) view).getChildAt(i), title);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    private static ImagePickActivity open(String action, int limit) {
        // as the photo picker's "Gallery" button starts it
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ImagePickActivity.class).setAction(action);
        if (limit > 0) {
            intent.putExtra("brisatra.pickfx.EXTRA_LIMIT", limit);
        }
        // setup runs the activity through create, start, resume and visible.
        ImagePickActivity activity = Robolectric.buildActivity(ImagePickActivity.class, intent).setup().get();
        waitFor(() -> pager(activity).getAdapter().getCount() > 0);
        return activity;
    }

    private static ViewPager pager(ImagePickActivity activity) {
        return (ViewPager) activity.findViewById(R.id.wImagePickGalleryPager);
    }

    private static File photo(File file, long age) throws Exception {
        // Creates the album folders named in the paths.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every photo gets the same four bytes.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The age is in seconds on a fixed base, e.g. age 2000 adds 2,000,000 ms, so a larger age
        // means a newer file.
        file.setLastModified(1_600_000_000_000L + age * 1000);
        return file;
    }

    private static void idle() {
        // Runs every task already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cursor loaders query on background threads: idle the main looper until they are done. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds, each idling, sleeping 10 ms of real time and advancing the looper
        // clock by 20 ms.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
