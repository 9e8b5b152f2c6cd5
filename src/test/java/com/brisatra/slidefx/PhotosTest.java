/*
 * Runs the photo workflows of a project end to end under Robolectric: editing the slide stripe,
 * adding photos through a picker app, sharing photos into the app, slide settings, the unpaid
 * photo cap and missing-photo repair. Tests seed real PNG files into a temporary folder, write
 * them into the project through MediaListController, then drive the screens and read the stored
 * slide urls back through ProjectDao. Activities that start others for a result are chained by
 * hand: the child is built from the captured intent, clicked, and returnResult passes its result
 * to the caller. Most steps idle the main looper so posted work runs before the next assertion.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatra.slidefx.project.activities.AddPhotoIntentActivity;
import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;
import com.brisatra.slidefx.project.activities.FeaturesActivity;
import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;
import com.brisatra.slidefx.project.activities.PickPhotosActivity;
import com.brisatra.slidefx.project.activities.SlidesHomeActivity;
import com.brisatra.slidefx.project.activities.SlidesHomePickerActivity;
import com.brisatra.slidefx.project.activities.SlidesHomeSettingsActivity;
import com.brisatra.slidefx.project.activities.SplashActivity;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BillingClient;
import unnamed.IapManagerHolder;
import unnamed.ImageLoaderHolder;
import unnamed.MediaListController;
import unnamed.PackedSettingsEditor;
import unnamed.ProjectDao;
import unnamed.SlideStripeReader;
import unnamed.SkuConstants;
import unnamed.SlideStyle;

/**
 * The photos of a project: editing the stripe, adding photos, shared photos and slide settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    /**
     * Holds the photo files; newFile fails on a name already used, which is why seedStripe builds
     * unique names.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is reported as mounted so screens reading photos from external storage do not
        // refuse to run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // Billing ownership is static state, reset so the purchase in the cap test does not unlock
        // the other tests.
        BillingClient.setOwned(SkuConstants.primarySku, false);
        if (ImageLoaderHolder.instance != null) {
            // The loader is held in a static field, so it is destroyed and cleared to keep one
            // test's loader out of the next.
            ImageLoaderHolder.instance.destroy();
            ImageLoaderHolder.instance = null;
        }
    }

    // ---- jobs ----

    @Test
    public void editStripe_movesAndDeletesAfterConfirm() throws Exception {
        startApp();
        List<String> photos = seedStripe(3);
        ActivityController<SlidesHomeActivity> home = openSlidesHome();

        // Trace with photos [p0, p1, p2]: go to tail selects p2, move left gives [p0, p2, p1] with
        // p2 now at #2, and delete asks about #2 and removes p2, leaving [p0, p1].
        click(home, R.id.wSlidefxSlidesHomeBodyStripeGoTailButton);
        click(home, R.id.wSlidefxSlidesHomeBodyStripeMoveLeftButton);
        click(home, R.id.wSlidefxSlidesHomeBodyStripeDeleteSlideButton);

        // The photo moved to #2 is the one the dialog asks about; confirming removes it.
        ShadowActivity.IntentForResult ask = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(ConfirmDialogActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The title is the exact text built for the selected position, so a change in selection or
        // wording breaks it.
        assertEquals("Remove photo #2?", ask.intent.getStringExtra("brisatra.confirmDialog.title"));
        Activity dialog = Robolectric.buildActivity(ConfirmDialogActivity.class, ask.intent).setup().get();
        dialog.findViewById(R.id.wSlidefxProjectDialogConfirmYesButton).performClick();
        returnResult(home.get(), ask.intent, dialog);

        // Stored urls are read only after pause, the point where the test expects the screen's
        // edits to be saved.
        home.pause();
        assertEquals(Arrays.asList(photos.get(0), photos.get(1)), storedUrls());
    }

    @Test
    public void newStripe_afterConfirmClearsPhotosAndSettings() throws Exception {
        startApp();
        seedStripe(2);
        ProjectDao dao = new ProjectDao(app);
        PackedSettingsEditor settings = dao.editLocalSettings();
        // A duration of 5 is saved so the test can see it return to 2 once the new stripe is
        // confirmed.
        SlideStyle.setDuration(settings, 5f);
        settings.save();
        // Flushed so the screen built next reads the seeded settings.
        dao.flush();
        ActivityController<SlidesHomeActivity> home = openSlidesHome();

        click(home, R.id.wSlidefxSlidesHomeBodyStripeNewSlideButton);
        Intent ask = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(app.getString(R.string.dlg_new_seq_title), ask.getStringExtra("brisatra.confirmDialog.title"));
        // The confirm dialog is not built; an OK result is handed straight back to the screen.
        shadowOf(home.get()).receiveResult(ask, Activity.RESULT_OK, null);

        assertEquals(false, new ProjectDao(app).hasSlidesStripe());
        // Starting a new stripe both drops the photos and resets the hold time, here from 5 back
        // to 2.
        assertEquals(2.0f, SlideStyle.getDuration(new ProjectDao(app).getLocalSettingsReader()), 0f);
        // Back on the screen, the empty project asks for photos again.
        home.pause().resume();
        // Pause then resume makes the screen re-check its now empty project, which starts the
        // picker again.
        assertEquals(SlidesHomePickerActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void addPhotos_fromAPickerAppInOrder() throws Exception {
        startApp();
        // Without an installed app answering image GET_CONTENT, the picker list would have no
        // entry to click.
        installPickerApp("com.example.pics", "com.example.pics.PickActivity");
        File a = photo("a.png");
        File b = photo("b.png");

        // An empty project opens the picker at once.
        ActivityController<SlidesHomeActivity> home = openSlidesHome();
        ShadowActivity.IntentForResult toPicker = shadowOf(home.get()).getNextStartedActivityForResult();
        // With nothing in the project and no purchase, the picker is asked for up to 30 photos.
        assertEquals(30, toPicker.intent.getIntExtra("brisatra.pickfx.EXTRA_LIMIT", 0));
        Activity picker = Robolectric.buildActivity(SlidesHomePickerActivity.class, toPicker.intent).setup().get();
        ViewGroup apps = picker.findViewById(R.id.wSlidefxSlidesHomePickContentsList);
        // Clicks the first listed app, the only one installed here.
        apps.getChildAt(0).performClick();

        ShadowActivity.IntentForResult toPick = shadowOf(picker).getNextStartedActivityForResult();
        Activity pick = Robolectric.buildActivity(PickPhotosActivity.class, toPick.intent).setup().get();
        for (File f : new File[]{a, b}) {
            // Each round PickPhotosActivity starts the external app again; the test answers with
            // one file and waits 600 ms so the next request is started before the loop reads it.
            Intent external = shadowOf(pick).getNextStartedActivityForResult().intent;
            assertEquals("com.example.pics", external.getComponent().getPackageName());
            shadowOf(pick).receiveResult(external, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // Cancelling the next request ends picking, after which the activity finishes with what
        // was collected.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(pick.isFinishing());

        // Results travel back in reverse order of starting: picker screen first, then the home
        // screen.
        returnResult(picker, toPick.intent, pick);
        returnResult(home.get(), toPicker.intent, picker);

        home.pause();
        // The photos are stored in the order they were picked, a before b.
        assertEquals(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath()), storedUrls());
    }

    @Test
    public void addPhotos_pickingEndsOnceTheLimitIsReached() throws Exception {
        startApp();
        // 28 photos against the unpaid cap of 30 leave room for 2.
        seedStripe(28);
        installPickerApp("com.example.pics", "com.example.pics.PickActivity");
        ActivityController<SlidesHomeActivity> home = openSlidesHome();
        click(home, R.id.wSlidefxSlidesHomeBodyStripeAddSlidesButton);
        Intent toPicker = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SlidesHomePickerActivity.class, toPicker).setup().get();
        ((ViewGroup) picker.findViewById(R.id.wSlidefxSlidesHomePickContentsList)).getChildAt(0).performClick();

        // The unpaid cap leaves room for two photos, so the second pick ends picking.
        Activity pick = Robolectric.buildActivity(PickPhotosActivity.class,
                shadowOf(picker).getNextStartedActivityForResult().intent).setup().get();
        for (File f : new File[]{photo("a.png"), photo("b.png")}) {
            shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // No cancel is sent here: reaching the limit of 2 alone finishes picking.
        assertTrue(pick.isFinishing());
        assertEquals(2, shadowOf(pick).getResultIntent().getStringArrayListExtra("brisatra.pickfx.EXTRA_URLS").size());
    }

    @Test
    public void sharedPhotos_areAddedOnlyOnceTheAppWasStarted() throws Exception {
        ArrayList<Uri> shared = new ArrayList<>(Arrays.asList(
                Uri.fromFile(photo("a.png")), Uri.fromFile(photo("b.png")), Uri.fromFile(folder.newFile("notes.txt"))));

        share(shared);
        // Before the app has been started once, shared photos are refused with this toast and
        // nothing is stored.
        assertEquals("Start the app once before adding photos", ShadowToast.getTextOfLatestToast());

        startApp();
        share(shared);
        // Of the three shared files the text file is not a photo, so 2 are added and 1 is counted
        // as skipped.
        assertEquals("2 photos added. 1 skipped.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedUrls().size());
    }

    @Test
    public void slideSettings_storeTheHoldTime() throws Exception {
        startApp();
        seedStripe(1);
        ActivityController<SlidesHomeActivity> home = openSlidesHome();
        click(home, R.id.wSlidefxSlidesHomeBodyStripeSettingsButton);

        Intent toSettings = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(SlidesHomeSettingsActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.wSlidefxSlidesHomeEditSettingsHoldButton).performClick();

        Intent toNumber = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The dialog opens on the current hold time, the 2 seconds a fresh project has.
        assertEquals(2, toNumber.getIntExtra("brisatra.pickNumberDialog.number", 0));
        Activity number = Robolectric.buildActivity(PickNumberDialogActivity.class, toNumber).setup().get();
        View plus = number.findViewById(R.id.wSlidefxProjectDialogPickNumberPlusButton);
        touch(plus, MotionEvent.ACTION_DOWN);
        // The plus button is driven by raw touch events, a press and a release, which raise the
        // value by one, from 2 to 3.
        touch(plus, MotionEvent.ACTION_UP);
        number.findViewById(R.id.wSlidefxProjectDialogPickNumberDoneButton).performClick();
        returnResult(settings, toNumber, number);

        assertEquals("3 sec", ((TextView) settings.findViewById(R.id.wSlidefxSlidesHomeEditSettingsHoldText)).getText().toString());
        // The new hold time is both shown on the settings screen and stored in the project's local
        // settings.
        assertEquals(3.0f, SlideStyle.getDuration(new ProjectDao(app).getLocalSettingsReader()), 0f);
    }

    // ---- rules ----

    @Test
    public void photoCap_unpaidTellsHowManyMayStillBeAdded_purchaseLiftsIt() throws Exception {
        startApp();
        seedStripe(28);
        ActivityController<SlidesHomeActivity> home = openSlidesHome();
        click(home, R.id.wSlidefxSlidesHomeBodyStripeAddSlidesButton);

        // 28 of 30 photos used, so the toast and the picker limit both say 2.
        assertEquals("You may add 2 more photos", ShadowToast.getTextOfLatestToast());
        Intent toPicker = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(2, toPicker.getIntExtra("brisatra.pickfx.EXTRA_LIMIT", 0));

        // A full project sends the user to the purchase screen instead.
        shadowOf(home.get()).receiveResult(toPicker, Activity.RESULT_CANCELED, null);
        // Brings the project to 30 photos; the pause and resume make the screen read the new
        // count.
        seedStripe(2);
        home.pause().resume();
        // Drops intents queued earlier so the next read sees only what this click starts.
        shadowOf(app).clearNextStartedActivities();
        click(home, R.id.wSlidefxSlidesHomeBodyStripeAddSlidesButton);
        assertEquals(app.getString(R.string.toast_unlock_pics), ShadowToast.getTextOfLatestToast());
        assertEquals(FeaturesActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Bought on that screen (the test marks it owned in the store), the cap is gone.
        BillingClient.setOwned(SkuConstants.primarySku, true);
        Robolectric.buildActivity(FeaturesActivity.class, new Intent(app, FeaturesActivity.class)).setup();
        // Billing work runs on the IAP session's own looper and posts back to the main one, so
        // both are pumped in turn six times to let the exchange finish.
        for (int i = 0; i < 6; i++) {
            shadowOf(IapManagerHolder.getSession().getHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(app).clearNextStartedActivities();
        click(home, R.id.wSlidefxSlidesHomeBodyStripeAddSlidesButton);
        Intent unlimited = shadowOf(app).getNextStartedActivity();
        assertEquals(SlidesHomePickerActivity.class.getName(), unlimited.getComponent().getClassName());
        // Once owned, the picker is started with no limit extra at all rather than a larger
        // number.
        assertEquals(false, unlimited.hasExtra("brisatra.pickfx.EXTRA_LIMIT"));
    }

    @Test
    public void pickNumber_aCancelledPressStopsCounting() {
        Activity number = Robolectric.buildActivity(PickNumberDialogActivity.class,
                new Intent(app, PickNumberDialogActivity.class).putExtra("brisatra.pickNumberDialog.number", 2)).setup().get();
        // A parent that takes over the gesture cancels the press instead of lifting it.
        for (int button : new int[]{R.id.wSlidefxProjectDialogPickNumberPlusButton, R.id.wSlidefxProjectDialogPickNumberMinusButton}) {
            touch(number.findViewById(button), MotionEvent.ACTION_DOWN);
            touch(number.findViewById(button), MotionEvent.ACTION_CANCEL);
            // Three seconds is long enough for a held button to repeat, so a still running repeat
            // would change the number.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // The number stays at its starting 2, so a cancelled press neither counted nor kept
        // repeating.
        assertEquals("2", ((TextView) number.findViewById(R.id.wSlidefxProjectDialogPickNumberNumberText)).getText().toString());
    }

    @Test
    public void missingPhotos_showReplaceAndRemove() throws Exception {
        startApp();
        List<String> photos = seedStripe(3);
        assertTrue(new File(photos.get(0)).delete());
        assertTrue(new File(photos.get(1)).delete());
        ActivityController<SlidesHomeActivity> home = openSlidesHome();
        ViewGroup gallery = home.get().findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryView);
        // Only the first two files are deleted, so the third item still shows its photo as valid.
        assertEquals(View.VISIBLE, gallery.getChildAt(2).findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemValidView).getVisibility());

        // Replace: the picker is asked for one photo, which takes the missing one's place.
        missingItemButton(gallery, 0, R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundPickButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPicker = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // Replacing asks the picker for exactly one photo.
        assertEquals(1, toPicker.getIntExtra("brisatra.pickfx.EXTRA_LIMIT", 0));
        String replacement = photo("new.png").getAbsolutePath();
        shadowOf(home.get()).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("brisatra.pickfx.EXTRA_URLS", new ArrayList<>(Arrays.asList(replacement))));
        shadowOf(Looper.getMainLooper()).idle();

        // Item 1 is still the missing p1, since the replacement took item 0's place without
        // shifting the list.
        missingItemButton(gallery, 1, R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundRemoveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.pause();
        // Result: the replacement in first place, p1 removed and p2 kept.
        assertEquals(Arrays.asList(replacement, photos.get(2)), storedUrls());
    }

    @Test
    public void pickPhotos_withoutAPickerNamedFinishesCancelled() {
        Activity pick = Robolectric.buildActivity(PickPhotosActivity.class,
                new Intent(app, PickPhotosActivity.class)).setup().get();
        // Started without the extra naming a picker app, the activity finishes at once with a
        // cancelled result.
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick).getResultCode());
    }

    // ---- helpers ----

    private void startApp() {
        // Building the splash screen is what counts as starting the app for the shared-photos
        // check.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Clears whatever the splash started so later reads of the queue see only the test's own
        // intents.
        shadowOf(app).clearNextStartedActivities();
    }

    private ActivityController<SlidesHomeActivity> openSlidesHome() {
        ActivityController<SlidesHomeActivity> home =
                Robolectric.buildActivity(SlidesHomeActivity.class, new Intent(app, SlidesHomeActivity.class)).setup();
        // Lets work posted during creation run, such as an empty project opening the picker.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void click(ActivityController<? extends Activity> controller, int id) {
        controller.get().findViewById(id).performClick();
        // Idled so the click's posted work, such as a toast or a started activity, exists before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the touch lands at (1, 1) inside the
        // view; the last argument is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** A button of the stripe item at the position, which must show its photo as not found. */
    private static View missingItemButton(ViewGroup gallery, int position, int button) {
        View item = gallery.getChildAt(position);
        // Fails early when the item does not show its photo as not found, instead of clicking a
        // hidden button.
        assertEquals(View.VISIBLE, item.findViewById(R.id.wSlidefxSlidesHomeBodyStripeGalleryItemNotFoundView).getVisibility());
        return item.findViewById(button);
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void returnResult(Activity caller, Intent request, Activity finished) {
        // A child that did not finish has no final result to hand back, so this is asserted first.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void share(ArrayList<Uri> uris) {
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .setClass(app, AddPhotoIntentActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Robolectric.buildActivity(AddPhotoIntentActivity.class, send).setup();
    }

    private File photo(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 6 by 4 PNG is written, which needs native graphics, so the app can decode it
            // as a photo; PNG ignores the quality value.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Appends photos to the project's stripe the way the app's own model does. */
    private List<String> seedStripe(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The nanoTime suffix keeps names unique so repeated seeding in one test does not
            // collide in the folder.
            paths.add(photo("p" + System.nanoTime() + ".png").getAbsolutePath());
        }
        MediaListController model = new MediaListController(new ProjectDao(app), null);
        // Inserted with -1 as the position, then the model's media is flushed so a new ProjectDao
        // sees the photos.
        model.insertItems(-1, paths);
        model.media.flush();
        // Cleared once the photos are written, before the screen under test is built.
        model.clear();
        return paths;
    }

    private List<String> storedUrls() {
        // A fresh ProjectDao reads what was saved, not what any screen holds in memory.
        SlideStripeReader reader = new ProjectDao(app).getSlidesStripeReader();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < reader.size(); i++) {
            urls.add(reader.getSlide(i).getString("url"));
        }
        return urls;
    }

    private void installPickerApp(String pkg, String cls) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = cls;
        // Exported so other packages, here the app under test, may start the activity.
        activity.exported = true;
        activity.applicationInfo = appInfo;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches an openable image GET_CONTENT request with the default category.
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The checked exception from addDataType becomes a test failure instead of being
            // declared.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }
}
