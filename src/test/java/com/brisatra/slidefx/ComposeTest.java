/*
 * Runs the whole compose path under Robolectric with native graphics: setUp stores the output
 * profile, the media folder, its free space and a project of three solid-colour photos, and each
 * test walks the activities from the compose menu to ControlActivity, starts and binds
 * ComposerService itself and polls until the job ends. The job states checked are those of
 * StateMachine: 2 running, 3 paused, 4 finished, 5 failed, 6 canceled. The tests then check the
 * media folder's files, the next started activity and the dialogs shown. Ownership of the primary
 * product is static and set by buyPrimary, so clearStore resets it after every test.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.brisatra.slidefx.composer.activities.ControlActivity;
import com.brisatra.slidefx.composer.services.ComposerService;
import com.brisatra.slidefx.project.activities.ProjectComposeMenuActivity;
import com.brisatra.slidefx.project.activities.VideoListActivity;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BillingClient;
import unnamed.EventRegistration;
import unnamed.FileUtils;
import unnamed.IapManagerHolder;
import unnamed.MediaListController;
import unnamed.MediaUtils;
import unnamed.Pack;
import unnamed.PackEditor;
import unnamed.PreferencesHelper;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.RenderJob;
import unnamed.SkuConstants;
import unnamed.StorageUtils;

/**
 * The main job: Create → the checks → ControlActivity and ComposerService → a video file in the
 * media folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeTest {
    /**
     * Opaque red, green and blue; their order is the order the photos are stored in, and dominant
     * returns an index into this array.
     */
    private static final int[] COLOURS = {0xffff0000, 0xff00ff00, 0xff0000ff};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private String mediaDir;

    @Before
    public void setUp() throws Exception {
        // The application Robolectric created from the manifest; the tests start activities and
        // services against it.
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // What the home and options screens store: the media folder and a preset (Half SD, to be quick).
        PreferencesHelper.saveProfile(app);
        PreferencesHelper.writePreferences(app).setProfile("hsd");
        mediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(), "slidefx/");
        // commit writes at once, so the screens started later read this folder.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("slidefx_project_media_dir", mediaDir).commit();
        // The host's part: the media folder's volume has 1 GB free.
        ShadowStatFs.registerStats(mediaDir, 1 << 20, 1 << 18, 1 << 18);
        // A project with photos, stored as the photos screen stores them.
        ProjectDao dao = ProjectDaoUtils.openProject(app);
        List<String> photos = new ArrayList<>();
        for (int colour : COLOURS) {
            photos.add(photo(colour));
        }
        // Stores the three paths in COLOURS order, red first.
        new MediaListController(dao, null).insertItems(-1, photos);
        dao.flush();
        // The project is written and released here; the activities read it back through their own
        // DAO.
        dao.release();
    }

    @After
    public void clearStore() {
        // Without this the purchase would carry over and the unpaid test would find the product
        // owned.
        BillingClient.setOwned(SkuConstants.primarySku, false);
    }

    @Test
    public void createMakesVideoInMediaFolder() throws Exception {
        // Needed first; unpaidComposeEndsWithFailureDialogAndNoVideo shows the same path ending in
        // failure without it.
        buyPrimary();

        ActivityController<ControlActivity> control = startChainToControl();
        ServiceController<ComposerService> service = startService(control);
        RenderJob job = runUntilDone(control);
        // 4 is the finished state.
        assertEquals(4, job.getState());

        // The activity stops the service; its end is announced and the activity finishes.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.get().isFinishing());
        control.pause().stop().destroy();

        // The list of videos opens next, with the new video's name as an extra.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        String name = list.getStringExtra("brisatra.videolist.new");
        // The name is slidefx_ then six digits, an underscore and six more digits, e.g.
        // slidefx_123456_654321.
        assertTrue(name, name.matches("slidefx_\\d{6}_\\d{6}"));
        // The path is mediaDir joined directly to the name and .mp4.
        File video = new File(mediaDir + name + ".mp4");
        assertTrue(video.getPath(), video.length() > 0);

        // The frames show the photos' colours in order.
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        List<Integer> seen = new ArrayList<>();
        Picture frame;
        // Frames come in decoded order until getNativeFrame returns null.
        while ((frame = grab.getNativeFrame()) != null) {
            int colour = dominant(frame);
            // Frames with no dominant colour are dropped and repeats of the last colour collapse,
            // e.g. 0, 0, -1, 1, 1, 2 gives 0, 1, 2.
            if (colour >= 0 && (seen.isEmpty() || seen.get(seen.size() - 1) != colour)) {
                seen.add(colour);
            }
        }
        // Any photo seen again later, or any missing photo, changes this list.
        assertEquals(Arrays.asList(0, 1, 2), seen);
    }

    @Test
    public void stopDuringComposeDeletesTheVideo() throws Exception {
        buyPrimary();
        ActivityController<ControlActivity> control = startChainToControl();
        ServiceController<ComposerService> service = startService(control);
        // Real-time deadline of 60 seconds, as the worker runs on its own thread.
        long end = System.currentTimeMillis() + 60_000;
        // Waits until the screen shows progress and a file exists in the media folder, so the stop
        // comes while the video is being written.
        while (!control.get().uiModel.visible || new File(mediaDir).list().length == 0) {
            assertTrue("composing", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        control.get().onBackPressed(); // pauses and asks
        // The job is read here because the service state is only set once the service is bound.
        RenderJob job = control.get().serviceState.getController();
        // The worker thread takes the pause after the frame it is making.
        end = System.currentTimeMillis() + 30_000;
        // State 2 is running; the pause is taken on the worker thread, so only real sleeping lets
        // it happen.
        while (job.getState() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // 3 is the paused state, reached before the dialog is answered.
        assertEquals(3, job.getState());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dlg_stop_enc_title), shadowOf(dialog).getTitle());
        // The positive button confirms the stop; after the idle the job is in state 6, canceled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, job.getState());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        control.pause().stop().destroy();

        // A canceled job opens no video list, and the partial file is gone from the folder.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, new File(mediaDir).list().length);
    }

    @Test
    public void musicOfTheProjectBecomesTheSoundtrack() throws Exception {
        // One track, stored as the music screen stores a picked file.
        File mp3 = silentMp3(8);
        ProjectDao dao = new ProjectDao(app);
        PackEditor list = dao.editExtraMediaList();
        Pack pack = new Pack(list.nextId());
        // The play span 0 to 8 and duration 8 match the 8 seconds of silentMp3(8); hash is what
        // MediaUtils.fileSizeOf gives for the file.
        pack.getWriter().putString("url", mp3.getAbsolutePath()).putString("title", "song")
                .putString("hash", MediaUtils.fileSizeOf(mp3.getAbsolutePath()))
                .putDouble("playStart", 0).putDouble("playEnd", 8).putDouble("duration", 8).commit();
        list.add(pack);
        dao.flush();
        dao.release();
        buyPrimary();

        ActivityController<ControlActivity> control = startChainToControl();
        startService(control);
        // The music adds no failure: the job still ends in state 4.
        assertEquals(4, runUntilDone(control).getState());

        File[] files = new File(mediaDir).listFiles();
        // The media folder was empty before, so the new video is its only file.
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(files[0]));
        assertEquals(1, demuxer.getAudioTracks().size());
        double audio = demuxer.getAudioTracks().get(0).getMeta().getTotalDuration();
        double video = demuxer.getVideoTrack().getMeta().getTotalDuration();
        // The audio track covers the video's length to within 0.1, whatever length the track
        // itself has.
        assertEquals(video, audio, 0.1);
    }

    @Test
    public void unpaidComposeEndsWithFailureDialogAndNoVideo() throws Exception {
        ActivityController<ControlActivity> control = startChainToControl();
        ServiceController<ComposerService> service = startService(control);
        RenderJob job = runUntilDone(control);
        // 5 is the failed state: without a purchase the job fails.
        assertEquals(5, job.getState());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dlg_encoding_filed_title), shadowOf(dialog).getTitle());
        // Answering the failure dialog before the service is destroyed, as the activity's flow
        // expects.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        control.pause().stop().destroy();

        assertNull(shadowOf(app).getNextStartedActivity());
        String[] files = new File(mediaDir).list();
        // File.list gives null when the folder does not exist, counted here as no files.
        assertEquals(0, files == null ? 0 : files.length);
    }

    /** The test's own purchase: the store stand-in marks the product owned and the basket syncs. */
    private static void buyPrimary() throws Exception {
        BillingClient.setOwned(SkuConstants.primarySku, true);
        // sync(true) makes the basket read the new ownership; the result arrives through the main
        // looper, so it is polled below.
        IapManagerHolder.getSession().basketCache().sync(true);
        long end = System.currentTimeMillis() + 10_000;
        // Up to 10 seconds of idling in 100 ms steps until the feature reports enabled.
        while (!EventRegistration.isFeatureEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("purchased", EventRegistration.isFeatureEnabled());
    }

    /** Home screen's Create tile → Start → hint → the checks, each started as the previous one does. */
    private ActivityController<ControlActivity> startChainToControl() throws Exception {
        Activity screen = Robolectric.buildActivity(ProjectComposeMenuActivity.class).setup().get();
        // Each click only records the started intent; the next activity is built from it by hand.
        screen.findViewById(R.id.wSlidefxProjectHomeTileCreateMenuStartButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        screen.findViewById(R.id.wSlidefxProjectDialogComposeRunButton).performClick();
        // Follows every further started activity until the intent for ControlActivity shows up;
        // that intent is not built inside the loop.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(ControlActivity.class.getName())) {
            screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        }
        // next is null when some screen started nothing, i.e. the chain stopped before
        // ControlActivity.
        assertNotNull("the checks end at ControlActivity", next);
        return Robolectric.buildActivity(ControlActivity.class, next).setup();
    }

    /** The host's part of starting and binding the service the activity asked for. */
    private ServiceController<ComposerService> startService(ActivityController<ControlActivity> control) {
        // The activity's startService was only recorded, so the test checks it names
        // ComposerService and builds the service itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ComposerService.class.getName(), started.getComponent().getClassName());
        ServiceController<ComposerService> service = Robolectric.buildService(ComposerService.class, started).create();
        // Binding ComposerService now hands the activity the service's own binder from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ComposerService.class), service.get().onBind(started));
        // As on a device, unbinding does not report a lost connection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Flags 0 and start id 1; the idle delivers what the start posts.
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static RenderJob runUntilDone(ActivityController<ControlActivity> control) throws Exception {
        // Up to 120 seconds; the loop ends when the screen reports ready, a dialog appears, or
        // time runs out.
        long end = System.currentTimeMillis() + 120_000;
        RenderJob job = null;
        // Polled by the activity every 200 ms until the job ends: the activity exits or shows a failure.
        while (System.currentTimeMillis() < end && !control.get().uiModel.ready
                && ShadowDialog.getLatestDialog() == null) {
            // The first controller seen is kept, so later changes of serviceState do not replace
            // it.
            job = jobOf(control, job);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // Read once more in case the service state was only set during the last round.
        job = jobOf(control, job);
        assertNotNull(job);
        return job;
    }

    private static RenderJob jobOf(ActivityController<ControlActivity> control, RenderJob job) {
        // Keeps a known job; otherwise takes the controller once serviceState exists, else null.
        return job == null && control.get().serviceState != null ? control.get().serviceState.getController() : job;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        // Unchecked: the class name in the intent is assumed to name an Activity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private String photo(int colour) throws Exception {
        // A 320×240 bitmap filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        // Named by the colour in hex, e.g. 0xffff0000 gives ffff0000.png; TemporaryFolder.newFile
        // fails on a name it already made, so the colours must differ.
        File file = folder.newFile(Integer.toHexString(colour) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A silent MPEG-1 Layer III file (44.1 kHz, 128 kbit/s, mono): frames whose data are all zero. */
    private File silentMp3(double seconds) throws Exception {
        // Each frame is 417 bytes: four fixed leading bytes, the rest zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        File file = folder.newFile("song.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bound is inclusive: for 8 seconds 8 × 44100 / 1152 + 1 = 307.25, so i runs 0 to
            // 307 and 308 frames are written.
            for (int i = 0; i <= seconds * 44100 / 1152 + 1; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    /** Index in COLOURS of the colour filling most of the frame, or -1. */
    private static int dominant(Picture yuv) {
        Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        // Converts the decoded frame from its own colour space to packed RGB, three bytes per
        // pixel.
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
        byte[] data = rgb.getPlaneData(0);
        int[] votes = new int[COLOURS.length];
        // Steps 48 bytes, so only every 16th pixel is sampled.
        for (int i = 0; i < data.length; i += 3 * 16) {
            // The RGB plane holds signed bytes shifted by 128; adding 128 restores the 0 to 255
            // range.
            int r = data[i] + 128;
            int g = data[i + 1] + 128;
            int b = data[i + 2] + 128;
            for (int c = 0; c < COLOURS.length; c++) {
                int cr = (COLOURS[c] >> 16) & 0xff;
                int cg = (COLOURS[c] >> 8) & 0xff;
                int cb = COLOURS[c] & 0xff;
                // The summed channel difference must stay under 90, e.g. pixel (250, 5, 3) against
                // red gives 5 + 5 + 3 = 13 and votes red.
                if (Math.abs(r - cr) + Math.abs(g - cg) + Math.abs(b - cb) < 90) {
                    votes[c]++;
                }
            }
        }
        int best = -1;
        for (int c = 0; c < COLOURS.length; c++) {
            // More than half of the sampled pixels must vote; a 320×240 frame has 230,400 bytes,
            // so 4,800 samples and more than 2,400 votes.
            if (votes[c] * 3 * 16 * 2 > data.length && (best < 0 || votes[c] > votes[best])) {
                best = c;
            }
        }
        // -1 when no colour has a majority, e.g. on a frame blending two photos.
        return best;
    }
}
