/*
 * Robolectric tests of the launch path. SplashActivity must finish at once and hand on to
 * ProjectActivity, whose home tiles, Create tile, promo fragment and storage permission handling
 * are then checked. Every test enters through startHome, which builds the home screen from the
 * very intent the splash started. Permission tests answer the request with answerPermission and
 * then read the dialog, toast or stored media folder the home screen leaves behind. The external
 * storage state set through ShadowEnvironment decides which granted outcome a test sees.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.Arrays;

import com.brisatra.slidefx.project.activities.ExtraMediaHomeActivity;
import com.brisatra.slidefx.project.activities.FeaturesActivity;
import com.brisatra.slidefx.project.activities.ProjectActivity;
import com.brisatra.slidefx.project.activities.ProjectComposeMenuActivity;
import com.brisatra.slidefx.project.activities.ProjectMenuActivity;
import com.brisatra.slidefx.project.activities.SlidesHomeActivity;
import com.brisatra.slidefx.project.activities.SplashActivity;
import com.brisatra.slidefx.project.activities.ThemeHomeActivity;
import com.brisatra.slidefx.project.activities.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.MediaListController;
import unnamed.PreferencesHelper;
import unnamed.ProjectDao;
import unnamed.PromoFragment;

/** The start: splash, home screen, and the storage permission it asks for. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the splash screen and starts the activity it hands on to. */
    private static ActivityController<ProjectActivity> startHome() {
        // setupActivity runs create, start and resume; by then the splash is expected to have
        // finished itself and queued the next screen.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        // Takes the intent off the shadow's queue of started activities.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProjectActivity.class.getName(), next.getComponent().getClassName());
        // Building home from that intent keeps whatever extras the splash put on it.
        return Robolectric.buildActivity(ProjectActivity.class, next).setup();
    }

    /** Answers the storage permission request of the home screen with the given result. */
    private static void answerPermission(Activity home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The request must include the storage permission, whatever else it asks for.
        assertTrue(Arrays.asList(request.requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Gives the same result for two permissions. 0 is PackageManager.PERMISSION_GRANTED and -1
        // is PERMISSION_DENIED, the two values the tests pass.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{result, result});
        // Runs what the result handler posted, such as a dialog or a finish, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLeadsToHomeWhoseTilesOpenTheirScreens() {
        ActivityController<ProjectActivity> controller = startHome();
        ProjectActivity home = controller.get();
        // buttons and screens are parallel arrays: tapping buttons[i] must start screens[i], so
        // both must keep the same order and length.
        int[] buttons = {R.id.wSlidefxProjectHomeTilePhotosButton, R.id.wSlidefxProjectHomeTileMusicButton,
                R.id.wSlidefxProjectHomeTileThemeButton, R.id.wSlidefxProjectHomeTileVideosButton,
                R.id.wSlidefxProjectFragmentMenuButton, R.id.wSlidefxProjectFragmentFeaturesButton};
        Class<?>[] screens = {SlidesHomeActivity.class, ExtraMediaHomeActivity.class, ThemeHomeActivity.class,
                VideoListActivity.class, ProjectMenuActivity.class, FeaturesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // isShown also fails when a parent is hidden, so each tile must really be on screen
            // before it is clicked.
            assertTrue(home.findViewById(buttons[i]).isShown());
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start made by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Coming back to the home screen lets the next tile start its screen.
            controller.pause().resume();
        }
        // After all six tiles have been used, the promo image must still be shown.
        assertTrue(home.findViewById(R.id.wSlidefxPromoFragmentImageView).isShown());
    }

    @Test
    public void createTileIsEnabledOnlyOnceTheProjectHasPhotos() {
        ActivityController<ProjectActivity> controller = startHome();
        ProjectActivity home = controller.get();
        View create = home.findViewById(R.id.wSlidefxProjectHomeTileCreateButton);
        // A new project has no photos, so Create starts disabled.
        assertFalse(create.isEnabled());
        // Emptying the queue first means the null below proves the disabled tap started nothing,
        // rather than that an older start was already read.
        shadowOf(home).clearNextStartedActivities();
        // tap sends real touch events, because performClick would call the listener even on a
        // disabled view.
        tap(create);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Photos stored as the photos screen stores them; back on the home screen Create opens its menu.
        MediaListController model = new MediaListController(new ProjectDao(home), null);
        // Stores one photo path the way the photos screen stores it; the flush that follows writes
        // it out for the home screen to read.
        model.insertItems(-1, Arrays.asList("/sdcard/a.png"));
        model.media.flush();
        // Pausing and resuming sends the home screen through onResume again, where the stored
        // photo is expected to enable Create.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isEnabled());
        tap(create);
        assertEquals(ProjectComposeMenuActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotatedHomeKeepsOnePromo() {
        ActivityController<ProjectActivity> controller = startHome();
        // recreate destroys and rebuilds the activity as a rotation does, and the fragment manager
        // restores its fragments. The count below catches a second PromoFragment added on top of
        // the restored one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PromoFragment).count());
    }

    /** A finger's tap: down and up on the view, as the touch system delivers them. */
    private static void tap(View view) {
        // Down and up share one timestamp and land at (1, 1), inside the view's bounds, with no
        // meta keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // On ACTION_UP an enabled, clickable view posts its click, so the main looper is idled to
        // run it. A disabled view takes the events without clicking.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionKeepsHomeAndStoresMediaFolder() {
        // Mounted external storage lets the granted path create its media folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProjectActivity home = startHome().get();
        answerPermission(home, 0);

        assertFalse(home.isFinishing());
        // The expected folder is the public Movies directory plus slidefx, stored with a trailing
        // slash.
        String mediaDir = PreferencesHelper.readPreferences(home).getMediaDir();
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "slidefx").getAbsolutePath() + "/", mediaDir);
    }

    @Test
    public void grantedPermissionWithoutStorageShowsErrorAndExits() {
        // Unlike the previous test, no mounted storage state is set here, so granting the
        // permission is expected to lead to the no-storage dialog.
        ProjectActivity home = startHome().get();
        answerPermission(home, 0);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.dlg_no_storage_msg),
                shadowOf(dialog).getMessage().toString());
        // Confirming the dialog finishes the home screen; idling runs the finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals("", PreferencesHelper.readPreferences(home).getMediaDir());
    }

    @Test
    public void deniedPermissionShowsToastAndCloses() {
        // Marking the permission as still askable sends the denial to the retry dialog instead of
        // straight to the toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ProjectActivity home = startHome().get();
        answerPermission(home, -1);

        // Denied but still askable: the retry dialog comes first; closing it ends the flow.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.dlg_perm_denied_message),
                shadowOf(dialog).getMessage().toString());
        // The negative button declines the retry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(home.getString(R.string.toast_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }
}
