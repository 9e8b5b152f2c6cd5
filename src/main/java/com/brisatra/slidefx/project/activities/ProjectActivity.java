/*
 * Hosts the project home screen. onCreate opens the project data, adds a promo fragment and a
 * headless storage-permission fragment, and points the project fragment's action callback at this
 * activity. Every navigation method sends its intent through one shared ActivityLauncher, whose
 * started flag makes back presses do nothing until onResume clears it. onResume reloads the
 * project and sets the FlagSender's enabled and repeat flags from whether slides and extra media
 * exist. onPause flushes project state, and onDestroy detaches and releases each collaborator
 * before calling super. The permission callbacks either finish the screen or store a media
 * directory, showing dialog 1 when there is none.
 */
package com.brisatra.slidefx.project.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.Toast;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;
import com.brisatra.slidefx.project.fragments.ProjectFragment;

import unnamed.ActiveFlag;
import unnamed.ActivityLauncher;
import unnamed.ActivityTitle;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.FlagSender;
import unnamed.IapManagerHolder;
import unnamed.PermissionCallback;
import unnamed.PreferencesHelper;
import unnamed.ProjectCancelListener;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.ProjectDialogClickListener;
import unnamed.ProjectNavigationActions;
import unnamed.PromoFragment;
import unnamed.StoragePermissionFragment;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.VideoPresets;

public class ProjectActivity extends BaseActivity
        implements PermissionCallback, ProjectNavigationActions {

    private ActivityLauncher navigator;
    private ProjectDao appState;
    private ProjectFragment projectFragment;
    private FlagSender playbackController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With readAgain false, the XML defaults are written only when they have never been
        // applied, so options the user has changed are not reset on each creation.
        PreferenceManager.setDefaultValues(this, R.xml.slidefx_project_options, false);

        appState = ProjectDaoUtils.openProject(getApplicationContext());

        setContentView(R.layout.slidefx_project_main);
        ActivityTitle.setToolbarTitle(this, getString(R.string.app_name));

        // The promo fragment is added only on first creation; after recreation the fragment
        // manager restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wSlidefxProjectPromoContainer, new PromoFragment())
                    .commit();
        }

        // The permission fragment has no view and is found by its "headless" tag, so an instance
        // restored after recreation is reused instead of being added twice.
        StoragePermissionFragment headlessFragment = (StoragePermissionFragment)
                getSupportFragmentManager().findFragmentByTag("headless");
        if (headlessFragment == null) {
            headlessFragment = new StoragePermissionFragment();

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(headlessFragment, "headless")
                    .commit();
        }

        // The project fragment comes from the layout set by setContentView, so this lookup must
        // run after it; the code assumes the result is not null.
        projectFragment = (ProjectFragment)
                getSupportFragmentManager().findFragmentById(R.id.wSlidefxProjectFragment);

        // This back-reference lets the fragment call the navigation methods below, and onDestroy
        // clears it.
        projectFragment.actions = this;

        // The controller posts to the fragment's handler. It starts disabled and non-repeating
        // until onResume reads the actual project state.
        playbackController = new FlagSender(projectFragment.handler);
        playbackController.setEnabled(false);
        playbackController.setRepeat(false);

        navigator = new ActivityLauncher(this);
    }

    @Override
    public final void onPermissionDenied() {
        ToastUtil.makeToastById(this, R.string.toast_permission_denied, Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The purchase basket is synced, without forcing, each time this screen comes to the front.
        IapManagerHolder.getSession().basketCache().sync(false);

        // Edits made on other screens, such as slides or extra media, are picked up before the
        // flags below are recomputed from them.
        appState.reloadIfChanged();

        playbackController.setEnabled(appState.hasSlidesStripe());
        playbackController.setRepeat(appState.hasExtraMediaList());

        Context context = getApplicationContext();

        // The stored profile id is compared, ignoring case, with what resolveId returns for it
        // against the current preset list; saveProfile runs only when the two differ.
        final String profile = PreferencesHelper.readPreferences(context).getProfile();
        final String resolvedProfile = VideoPresets.resolveId(profile, VideoPresets.getPresets(false));
        if (!profile.equalsIgnoreCase(resolvedProfile)) {
            PreferencesHelper.saveProfile(context);
        }

        // Clearing the flag on every resume makes back presses work again, since onBackPressed
        // ignores them while it is true.
        navigator.started = false;

        // While ActiveFlag reports active, this screen immediately forwards to ControlActivity
        // with no animation.
        if (ActiveFlag.isActive()) {
            final Context ctx = getApplicationContext();
            final Intent intent = new Intent(ctx, ControlActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            navigator.startOnce(intent);
        }
    }

    @Override
    public void onPause() {
        // Flushing before super.onPause writes pending changes before another screen, such as the
        // compose check chain, opens its own ProjectDao on the same data.
        appState.flush();

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A back press is swallowed while the launcher's started flag is set.
        if (navigator.started) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Each collaborator is null-checked, then cleared. The launcher's activity reference is
        // dropped so that it no longer holds this activity.
        if (navigator != null) {
            navigator.started = false;
            navigator.activity = null;
            navigator = null;
        }

        if (projectFragment != null) {
            projectFragment.actions = null;
            // Removing callbacks with a null token drops every pending message on the fragment's
            // handler, including any queued through playbackController.
            projectFragment.handler.removeCallbacksAndMessages(null);
            projectFragment = null;
        }
        if (appState != null) {
            appState.release();
            appState = null;
        }
        if (playbackController != null) {
            playbackController.clear();
            playbackController = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Preparing the options menu opens ProjectMenuActivity instead of populating the platform
        // menu; the result still comes from super.
        openProjectMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void openSlidesHome() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, SlidesHomeActivity.class);
        navigator.startOnce(intent);

    }

    @Override
    public final void openExtraMediaHome() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, ExtraMediaHomeActivity.class);
        navigator.startOnce(intent);
    }

    @Override
    public final void openThemeHome() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, ThemeHomeActivity.class);
        navigator.startOnce(intent);
    }

    @Override
    public final void openProjectMenu() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, ProjectMenuActivity.class);
        navigator.startOnce(intent);
    }

    @Override
    public final void openFeatures() {
        // startOnce receives no intent here; the real start is done by FeaturesActivity.launch on
        // the next line.
        navigator.startOnce(null);

        FeaturesActivity.launch(this);
    }

    @Override
    public final void openComposeMenu() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, ProjectComposeMenuActivity.class);
        navigator.startOnce(intent);
    }

    @Override
    public final void openVideoList() {
        Context ctx = getApplicationContext();

        Intent intent = new Intent(ctx, VideoListActivity.class);
        navigator.startOnce(intent);
    }

    @Override
    public final void onClearClick() {
        // The slides are cleared and flushed at once, and the controller is then disabled again
        // through hasSlidesStripe.
        appState.clearSlidesStripe();
        appState.flush();
        playbackController.setEnabled(appState.hasSlidesStripe());
    }

    // Dialogs:

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Dialog 1 is the no-storage error shown by onPermissionGranted. Both exit and cancel are
            // handled by project listeners.
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.dlg_no_storage_title)
                        .setMessage(R.string.dlg_no_storage_msg)
                        .setPositiveButton(R.string.btn_exit, new ProjectDialogClickListener(this))
                        .setCancelable(true)
                        .setOnCancelListener(new ProjectCancelListener(this));

                return builder.create();
            default:
                break;
        }

        // Any id other than 1 falls through to the platform default.
        return super.onCreateDialog(id);
    }

    @Override
    public final void onPermissionGranted() {
        // The media directory is the "slidefx/" subfolder of the movies directory. A null result
        // from getStorageDir means there is no usable directory, and dialog 1 is shown.
        final String appCustomSubDir = "slidefx/";
        final String customMediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(),
                appCustomSubDir);

        if (customMediaDir != null) {
            final Context ctx = getApplicationContext();

            // The path is stored under slidefx_project_media_dir with apply, which writes it to
            // disk asynchronously.
            PreferencesHelper.writePreferences(ctx).prefs.edit()
                    .putString("slidefx_project_media_dir", customMediaDir)
                    .apply();
        } else {
            showDialog(1);
        }
    }
}
