package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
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
    private static final int[] COLOURS = {0xffff0000, 0xff00ff00, 0xff0000ff};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private String mediaDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // What the home and options screens store: the media folder and a preset (Half SD, to be quick).
        PreferencesHelper.saveProfile(app);
        PreferencesHelper.writePreferences(app).setProfile("hsd");
        mediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(), "slidefx/");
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
        new MediaListController(dao, null).insertItems(-1, photos);
        dao.flush();
        dao.release();
    }

    @Test
    public void createMakesVideoInMediaFolder() throws Exception {
        buyPrimary();

        long t0 = System.currentTimeMillis();
        ActivityController<ControlActivity> control = startChainToControl();
        System.out.println("T chain " + (System.currentTimeMillis() - t0) + " at " + System.currentTimeMillis() % 1000000);
        ServiceController<ComposerService> service = startService(control);
        RenderJob job = runUntilDone(control);
        System.out.println("T job " + (System.currentTimeMillis() - t0) + " at " + System.currentTimeMillis() % 1000000);
        System.out.println("job: " + job.getState() + " " + job.getError() + " files: " + Arrays.toString(new File(mediaDir).list()) + " paused=" + control.get().uiModel.paused + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(4, job.getState());

        // The activity stops the service; its end is announced and the activity finishes.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.get().isFinishing());
        control.pause().stop().destroy();

        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        String name = list.getStringExtra("brisatra.videolist.new");
        assertTrue(name, name.matches("slidefx_\\d{6}_\\d{6}"));
        File video = new File(mediaDir + name + ".mp4");
        assertTrue(video.getPath(), video.length() > 0);

        // The frames show the photos' colours in order.
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        List<Integer> seen = new ArrayList<>();
        Picture frame;
        int nframes = 0;
        while ((frame = grab.getNativeFrame()) != null) {
            nframes++;
            int colour = dominant(frame);
            if (colour >= 0 && (seen.isEmpty() || seen.get(seen.size() - 1) != colour)) {
                seen.add(colour);
            }
        }
        System.out.println("T decode " + (System.currentTimeMillis() - t0) + " frames " + nframes + " size " + video.length());
        assertEquals(Arrays.asList(0, 1, 2), seen);
    }

    /** The test's own purchase: the store stand-in marks the product owned and the basket syncs. */
    private static void buyPrimary() throws Exception {
        BillingClient.setOwned(SkuConstants.primarySku, true);
        IapManagerHolder.getSession().basketCache().sync(true);
        long end = System.currentTimeMillis() + 10_000;
        while (!EventRegistration.isFeatureEnabled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("purchased", EventRegistration.isFeatureEnabled());
    }

    /** Home screen's Create tile → Start → hint → the checks, each started as the previous one does. */
    private ActivityController<ControlActivity> startChainToControl() throws Exception {
        Activity screen = Robolectric.buildActivity(ProjectComposeMenuActivity.class).setup().get();
        screen.findViewById(R.id.wSlidefxProjectHomeTileCreateMenuStartButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        screen.findViewById(R.id.wSlidefxProjectDialogComposeRunButton).performClick();
        while ((next = shadowOf(screen).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().equals(ControlActivity.class.getName())) {
            System.out.println("started: " + next.getComponent().getClassName() + " " + next.getExtras());
            screen = Robolectric.buildActivity(activityOf(next), next).setup().get();
        }
        assertNotNull("the checks end at ControlActivity", next);
        return Robolectric.buildActivity(ControlActivity.class, next).setup();
    }

    /** The host's part of starting and binding the service the activity asked for. */
    private ServiceController<ComposerService> startService(ActivityController<ControlActivity> control) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ComposerService.class.getName(), started.getComponent().getClassName());
        ServiceController<ComposerService> service = Robolectric.buildService(ComposerService.class, started).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ComposerService.class), service.get().onBind(started));
        // As on a device, unbinding does not report a lost connection.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        service.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    static int DBG;

    private static RenderJob runUntilDone(ActivityController<ControlActivity> control) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        RenderJob job = null;
        while (System.currentTimeMillis() < end && !control.get().isFinishing()) {
            if (job == null && control.get().serviceState != null) {
                job = control.get().serviceState.getController();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            if (++DBG % 10 == 0) {
                for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                    if (e.getKey().getName().startsWith("SlideFx")) {
                        StringBuilder sb = new StringBuilder("DBG " + e.getKey().getName());
                        for (StackTraceElement el : e.getValue()) {
                            if (el.getClassName().startsWith("unnamed") || el.getClassName().startsWith("com.brisatra") || el.getClassName().startsWith("android.os.Message")) sb.append("\n   ").append(el);
                        }
                        System.out.println(sb);
                    }
                }
            }
        }
        assertNotNull(job);
        return job;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private String photo(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(colour);
        File file = folder.newFile(Integer.toHexString(colour) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Index in COLOURS of the colour filling most of the frame, or -1. */
    private static int dominant(Picture yuv) {
        Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
        byte[] data = rgb.getPlaneData(0);
        int[] votes = new int[COLOURS.length];
        for (int i = 0; i < data.length; i += 3 * 16) {
            int r = data[i] + 128;
            int g = data[i + 1] + 128;
            int b = data[i + 2] + 128;
            for (int c = 0; c < COLOURS.length; c++) {
                int cr = (COLOURS[c] >> 16) & 0xff;
                int cg = (COLOURS[c] >> 8) & 0xff;
                int cb = COLOURS[c] & 0xff;
                if (Math.abs(r - cr) + Math.abs(g - cg) + Math.abs(b - cb) < 90) {
                    votes[c]++;
                }
            }
        }
        int best = -1;
        for (int c = 0; c < COLOURS.length; c++) {
            if (votes[c] * 3 * 16 * 2 > data.length && (best < 0 || votes[c] > votes[best])) {
                best = c;
            }
        }
        return best;
    }
}
