/*
 * Robolectric tests of three compose check screens, each started on its own as the previous check
 * would start it. setUp builds the project they all read. It stores a mounted media folder under
 * Movies in the preferences, and a slide list with one real 64x48 PNG and one path to a file that
 * is never created. Each test reads the intent the check started; for the missing-photos check it
 * also answers the confirm dialog by hand.
 */
package com.brisatra.slidefx.project.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import unnamed.FileUtils;
import unnamed.MediaListController;
import unnamed.PreferencesHelper;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.StorageUtils;

/**
 * The checks a compose passes before it starts: missing photos, free space, the hardware encoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeChecksTest {
    /**
     * Deleted after each test, together with the photo inside it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private String mediaDir;
    private String photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferencesHelper.saveProfile(app);
        mediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(), "slidefx/");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("slidefx_project_media_dir", mediaDir).commit();
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real PNG on disk, so this path counts as present.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = file.getAbsolutePath();
        ProjectDao dao = ProjectDaoUtils.openProject(app);
        // Two slides: the real photo, and gone.png, which is never written.
        new MediaListController(dao, null).insertItems(-1,
                Arrays.asList(photo, new File(folder.getRoot(), "gone.png").getAbsolutePath()));
        dao.flush();
        // Stored and released, so each check screen opens the project afresh.
        dao.release();
    }

    @Test
    public void missingPhotosAreDroppedWhenConfirmed() {
        Activity check = start(ProjectComposeCheckPhotosActivity.class);
        Intent dialog = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(app.getString(R.string.dlg_missing_pics2_title), dialog.getStringExtra("brisatra.confirmDialog.title"));

        // RESULT_OK confirms dropping the missing photo.
        shadowOf(check).receiveResult(dialog, Activity.RESULT_OK, null);

        assertEquals(ProjectComposeCheckExtraMediaActivity.class.getName(), nextStarted(check));
        ProjectDao dao = new ProjectDao(app);
        // Only the real photo remains as a slide.
        assertEquals(1, dao.getSlidesStripeReader().size());
        assertEquals(photo, dao.getSlidesStripeReader().getSlide(0).getString("url"));
    }

    @Test
    public void tooLittleFreeSpaceEndsWithNotice() {
        // StatFs for the media folder reports 100 blocks, of which 10 are free and 10 available.
        ShadowStatFs.registerStats(mediaDir, 100, 10, 10);

        Activity check = start(ProjectComposeCheckMediaDirActivity.class);

        Intent dialog = shadowOf(check).getNextStartedActivity();
        assertEquals(ConfirmDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(app.getString(R.string.dlg_no_free_space_title), dialog.getStringExtra("brisatra.confirmDialog.title"));
        // After the notice nothing else starts, so the compose does not go on.
        assertEquals(null, shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void recorderProbeFallsBackToSoftware() {
        // An accelerated preset on a device that reports API 18 acceleration.
        PreferencesHelper.writePreferences(app).setProfilePrefix("acc.");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("slidefx_config_encode_acceleation", "api18").commit();

        Activity check = start(ProjectComposeCheckRecorderActivity.class);

        Intent control = shadowOf(check).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        // The recorder check is expected to start ControlActivity with the forcesw extra set, and
        // to show the no-codec toast.
        assertTrue(control.getBooleanExtra("brisatra.controlactivity.forcesw", false));
        assertEquals(app.getString(R.string.toast_err_no_hw_codec), ShadowToast.getTextOfLatestToast());
    }

    /** Started as the previous check starts it. */
    private Activity start(Class<? extends Activity> type) {
        Intent intent = new Intent(app, type).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // setup runs create, start and resume; the test then reads the intents the check started
        // during those steps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
