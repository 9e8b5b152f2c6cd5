/*
 * Runs the soundtrack playlist screen. ExtraMediaHomeView reports user actions to this activity as
 * its listener, and each action either edits the playlist at once or starts another screen through
 * ActivityRequest with a request code: 100 for the music picker, 200 for the discard confirmation,
 * 300 for the item popup, 400 for the remove confirmation and 500 for settings. onActivityResult
 * handles the results for codes 100 to 400. PlaylistController and its ProjectDao hold the stored
 * list, and SelectionState pushes the chosen row back to the view through the view's event sink.
 * When the screen resumes with an empty list and no pending request, it opens the picker; if the
 * picker returns and the list is still empty, the activity finishes.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.Toast;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ExtraMediaHomeView;

import java.io.File;

import unnamed.ActivityRequest;
import unnamed.CrashReporter;
import unnamed.EventRegistration;
import unnamed.ExtraMediaActions;
import unnamed.FileUtils;
import unnamed.IntentUtils;
import unnamed.MediaFormats;
import unnamed.MediaHelper;
import unnamed.MediaUtils;
import unnamed.NavMediaDecoder;
import unnamed.OutputFormat;
import unnamed.OutputSink;
import unnamed.Pack;
import unnamed.PackAccessor;
import unnamed.PackEditor;
import unnamed.PackWriter;
import unnamed.PlaybackState;
import unnamed.PlaylistController;
import unnamed.ProjectDao;
import unnamed.ResultActivity;
import unnamed.SelectionState;
import unnamed.ToastUtil;
import unnamed.UriUtils;

public class ExtraMediaHomeActivity extends ResultActivity implements ExtraMediaActions {
    /**
     * Only the first entry is used, as the MIME type of the open-document intent built in
     * openMusicPicker.
     */
    static final String[] allowedMimeTypes = new String[] {
            "audio/mpeg"};

    /**
     * Supplies the selected row and the event sink that selectionState and playlist share; it
     * calls back into this activity through its listener field.
     */
    private ExtraMediaHomeView homeView;
    /**
     * Starts screens for results and tracks which request is pending; onActivityResult ignores
     * codes it does not consume, and onResume and onBackPressed check isPending.
     */
    private ActivityRequest activityStateHelper;
    /**
     * Holds the selected row, with -1 meaning none; its position is saved in the instance state
     * bundle.
     */
    private SelectionState selectionState;

    /**
     * Wraps the stored playlist; its projectDao is flushed after changes that must be kept, and on
     * every pause.
     */
    private PlaylistController playlist;

    /**
     * Created in onCreate and released in onDestroy; onShow asks the static
     * EventRegistration.isFeatureEnabled rather than this instance.
     */
    private EventRegistration featureGate;

    /**
     * Keeps the last toast made; each new message replaces it.
     */
    private Toast toast;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_extramedia_home_main);

        // The view must be found and given its listener before the helpers below take its event
        // sink.
        homeView = (ExtraMediaHomeView) findViewById(R.id.wSlidefxExtraMediaHomeView);
        homeView.listener = this;

        // Built from the same bundle that saveState fills in onSaveInstanceState.
        this.activityStateHelper = new ActivityRequest(this, savedInstanceState);

        this.selectionState = new SelectionState(homeView.getEventSink());
        // A saved position is restored only when its key is present; otherwise nothing is
        // selected.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("slidefx_extramedia_home_model_selected_media_position")) {
            this.selectionState.setPosition(
                    savedInstanceState.getInt("slidefx_extramedia_home_model_selected_media_position"));
        } else {
            this.selectionState.setPosition(-1);
        }

        final ProjectDao projectDao = new ProjectDao(getApplicationContext());
        this.playlist = new PlaylistController(projectDao, homeView.getEventSink());
        // Items are synced and saved only on a fresh start, not on recreation, and the save
        // happens only when syncPlaylist reports a change.
        if (savedInstanceState == null && this.playlist.syncPlaylist()) {
            this.playlist.projectDao.flush();
        }

        featureGate = new EventRegistration();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the helper does not consume this request code, so results it did not
        // track change nothing.
        if (!activityStateHelper.consumeRequest(requestCode)) {
            return;
        }
        // Result of the picker started by openMusicPicker.
        if (100 == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                final Uri uri = data == null ? null : data.getData();
                if (null == uri) {
                    toast = ToastUtil.makeToast(this, getString(R.string.toast_msg_no_audio_picked),
                            false);
                } else {
                    // An empty path means the picked content cannot be reached as a file, so it is
                    // rejected.
                    final String path = UriUtils.getFilePath(this, uri);
                    if (TextUtils.isEmpty(path)) {
                        toast = ToastUtil.makeToast(this,
                                getString(R.string.toast_err_msg_media_not_accessible), true);
                    } else {
                        // A type reported for the content is preferred, with the path as the
                        // fallback; an empty type still goes on to the extension check, but a
                        // non-audio type such as video/mp4 is rejected here.
                        String mimeType = UriUtils.getMimeType(this, uri);
                        if (TextUtils.isEmpty(mimeType)) {
                            mimeType = UriUtils.getMimeTypeFromPath(path);
                        }
                        if (!(TextUtils.isEmpty(mimeType) || mimeType.startsWith("audio/"))) {
                            toast = ToastUtil.makeToast(this,
                                    getString(R.string.toast_err_audio_format_no_sup), true);
                        } else {
                            // Both checks must pass: the extension has to equal, ignoring case,
                            // one entry of audioExtensions, so an audio/ file with an unlisted
                            // extension is still rejected.
                            final String fileExtension = FileUtils.getFileExtension(path);
                            boolean matched = false;
                            for (final String extension : MediaFormats.create().audioExtensions) {
                                // Compares each allowed extension with the file's extension.
                                if (extension.equalsIgnoreCase(fileExtension)) {
                                    matched = true;
                                    break;
                                }
                            }
                            if (!matched) {
                                toast = ToastUtil.makeToast(this,
                                        getString(R.string.toast_err_audio_format_no_sup), true);
                            } else {
                                float length = 0;
                                boolean decoded = true;
                                // The returned string is stored as the pack's hash; null or empty
                                // means the file is not accessible.
                                final String sizeHash = MediaUtils.fileSizeOf(path);
                                if (null == sizeHash || sizeHash.length() <= 0) {
                                    toast = ToastUtil.makeToast(this,
                                            getString(R.string.toast_err_msg_media_not_accessible),
                                            true);
                                } else {
                                    try {
                                        // The file is opened through NavMediaDecoder only long
                                        // enough to fill timeRange, then stopped; the end marker's
                                        // z position is taken as the track length.
                                        final OutputSink trackEditor = new NavMediaDecoder();
                                        final OutputFormat outputFormat = new OutputFormat();
                                        trackEditor.addTrack(path, outputFormat);
                                        trackEditor.setFormat(outputFormat.withTracks(false, true));
                                        final PlaybackState timeRange = new PlaybackState();
                                        trackEditor.setRange(timeRange);
                                        trackEditor.open();
                                        trackEditor.stop();
                                        length = (float) timeRange.endMarker.position.z;
                                    } catch (Throwable e) {
                                        CrashReporter.recordException(e);
                                        toast = ToastUtil.makeToast(this,
                                                getString(R.string.toast_err_audio_format_no_sup),
                                                true);
                                        decoded = false;
                                    }
                                    if (decoded) {
                                        // Lengths below 5 are refused: 4.9 is rejected, while 5.0
                                        // is stored.
                                        if (length < 5) {
                                            toast = ToastUtil.makeToast(this,
                                                    getString(R.string.toast_err_msg_audio_too_short), true);
                                        } else {
                                            // The display name of the content is preferred,
                                            // falling back to the file name of the path.
                                            String title = UriUtils.getDisplayName(this, uri);
                                            if (TextUtils.isEmpty(title)) {
                                                title = new File(path).getName();
                                            }
                                            // The playlist is refreshed before the edit so that
                                            // the new pack's id is one above the largest stored.
                                            playlist.refresh();
                                            // The pack takes the next id from the list editor; its
                                            // url is committed through one writer, and title, hash
                                            // and play range through a second one, before the pack
                                            // joins the list.
                                            final PackEditor packList = playlist.projectDao.editExtraMediaList();
                                            final Pack pack = new Pack(packList.nextId());
                                            pack.getWriter().putString("url", path).commit();
                                            final PackWriter packEditor = pack.getWriter();
                                            packEditor.putString("title", title);
                                            packEditor.putString("hash", sizeHash);
                                            // playStart 0 and playEnd equal to duration set the
                                            // play range to the whole track.
                                            packEditor.putDouble("playStart", 0.0);
                                            packEditor.putDouble("playEnd", length);
                                            packEditor.putDouble("duration", length);
                                            packEditor.commit();
                                            packList.add(pack);
                                            // The list change is committed and flushed, then the
                                            // new last row is selected.
                                            playlist.commit();
                                            playlist.projectDao.flush();
                                            selectionState.setPosition(playlist.getLastIndex());
                                            // From API 19, read access to a document URI lasts
                                            // across restarts only through
                                            // takePersistableUriPermission, and the flags are
                                            // masked down to the read grant the picker gave.
                                            if (Build.VERSION.SDK_INT >= 19
                                                    && DocumentsContract.isDocumentUri(this, uri)) {
                                                final int takeFlags = data.getFlags()
                                                        & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                                                try {
                                                    this.getContentResolver().takePersistableUriPermission(
                                                            uri, takeFlags);
                                                } catch (SecurityException e) {
                                                    // A SecurityException is only printed, so the track
                                                    // stays stored even without lasting access.
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every picker result, cancel included: with the list still empty the screen
            // closes, since onResume would otherwise open the picker again.
            if (!playlist.projectDao.hasExtraMediaList()) {
                this.finish();
            }
        } else if (200 == requestCode) {
            // Discard confirmed from onHide: the list is reloaded, playback is reset and flushed,
            // and the selection is cleared.
            if (Activity.RESULT_OK == resultCode) {
                playlist.refresh();
                playlist.resetPlayback();
                playlist.projectDao.flush();
                selectionState.setPosition(-1);
            }
        } else if (300 == requestCode) {
            // Item popup result; the action of the returned intent chooses move up, move down or
            // remove.
            if (Activity.RESULT_OK == resultCode && null != data) {
                final String action = data.getAction();
                if ("brisatra.ExtraMediaHomeItemPopupActivity.actionMoveUp".equals(action)) {
                    final int selectedIndex = homeView.getSelectedPosition();
                    int newIndex = -1;
                    // Moving up needs a row after the first and inside the list: row 2 of 4 swaps
                    // with row 1, which becomes selected, while row 0 leaves the list unchanged
                    // and clears the selection.
                    if (selectedIndex > 0
                            && selectedIndex < playlist.projectDao.getExtraMediaListReader().size()) {
                        newIndex = selectedIndex - 1;
                        playlist.projectDao.editExtraMediaList().swap(selectedIndex, newIndex);
                        playlist.commit();
                    }
                    selectionState.setPosition(newIndex);
                } else if ("brisatra.ExtraMediaHomeItemPopupActivity.actionMoveDown"
                        .equals(action)) {
                    final int selectedIndex = homeView.getSelectedPosition();
                    int newIndex;
                    // newIndex is assigned inside the condition only when selectedIndex is not
                    // negative; for row 3 of 4 the target 4 is out of range, so nothing moves and
                    // the selection is cleared.
                    if (selectedIndex >= 0
                            && (newIndex = selectedIndex + 1) < playlist.projectDao.getExtraMediaListReader().size()) {
                        playlist.projectDao.editExtraMediaList().swap(selectedIndex, newIndex);
                        playlist.commit();
                    } else {
                        newIndex = -1;
                    }
                    selectionState.setPosition(newIndex);
                } else if ("brisatra.ExtraMediaHomeItemPopupActivity.actionRemove".equals(action)) {
                    final int selectedIndex = homeView.getSelectedPosition();
                    // Items that pass matchesFileSize are removed only after a confirmation under
                    // request 400; the others are removed at once.
                    if (selectedIndex >= 0) {
                        final PackAccessor item = playlist.getItem(selectedIndex);
                        if (MediaUtils.matchesFileSize(item)) {
                            final Intent dialogIntent = new Intent(this, ConfirmDialogActivity.class);
                            dialogIntent.putExtra("brisatra.confirmDialog.message",
                                    getString(R.string.dlg_remove_audio_msg));
                            dialogIntent.putExtra("brisatra.confirmDialog.labelYes",
                                    getString(R.string.btn_remove));
                            dialogIntent.putExtra("brisatra.confirmDialog.labelNo",
                                    getString(R.string.btn_back));
                            launchActivity(400, dialogIntent);
                        } else {
                            removeSelectedItem();
                        }
                    }
                }
            }
        } else if (400 == requestCode) {
            // removeSelectedItem reads the view's selected row again, so that row must still be
            // the one chosen in the popup.
            if (Activity.RESULT_OK == resultCode) {
                removeSelectedItem();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded before it is checked for emptiness.
        playlist.refresh();
        // An empty list opens the picker on its own, but not while finishing or while a started
        // screen's result is pending, which keeps the picker from opening over itself.
        if (!isFinishing() && !activityStateHelper.isPending() && !playlist.projectDao.hasExtraMediaList()) {
            toast = ToastUtil.makeToast(this, getString(R.string.toast_msg_pick_music), false);
            onShow();
        }
        homeView.setResumed(true);
    }

    @Override
    public void onPause() {
        homeView.setResumed(false);
        // Pending playlist changes are written out before the activity can be stopped or killed.
        playlist.projectDao.flush();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view's current row is copied into selectionState first, so the saved position
        // matches what is shown.
        selectionState.setPosition(homeView.getSelectedPosition());
        if (outState != null) {
            outState.putInt("slidefx_extramedia_home_model_selected_media_position",
                    selectionState.position);
        }
        // Request bookkeeping goes into the same bundle that onCreate passes to the
        // ActivityRequest constructor.
        activityStateHelper.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // Each helper is released and its field cleared; the view loses its listener before its
        // release, so it no longer reaches this activity.
        featureGate.release();
        featureGate = null;

        activityStateHelper.clear();
        activityStateHelper = null;
        selectionState = null;
        playlist.release();
        playlist = null;
        homeView.listener = null;
        homeView.release();
        homeView = null;
        if (null != toast) {
            toast = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a started screen's result is pending.
        if (activityStateHelper.isPending()) {
            return;
        }
        // Back is intercepted while a track's file is missing; that track is selected and its
        // 1-based number is shown in a dialog.
        final int index = playlist.projectDao.hasExtraMediaList() ? playlist.getFirstMissingIndex()
                : -1;
        // With no missing track, or an empty list, back behaves normally.
        if (index < 0) {
            super.onBackPressed();
            return;
        }
        selectionState.setPosition(index);
        final Intent dialogIntent = new Intent(getApplicationContext(), ConfirmDialogActivity.class);
        dialogIntent.putExtra("brisatra.confirmDialog.title",
                getString(R.string.dlg_missing_soundtrack_title));
        dialogIntent.putExtra("brisatra.confirmDialog.message",
                getString(R.string.dlg_missing_soundtrack_msg, Integer.valueOf(index + 1)));
        dialogIntent.putExtra("brisatra.confirmDialog.labelYes",
                getString(R.string.btn_ok));
        // Started with startActivity rather than launchActivity, so no result comes back and the
        // next back press checks for missing tracks again.
        startActivity(dialogIntent);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Each time the options menu is prepared, onRefresh clears the selection and opens the
        // settings screen.
        onRefresh();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Screens whose results matter start here, so the helper records the code that
     * onActivityResult later consumes.
     */
    private void launchActivity(final int requestCode, final Intent intent) {
        activityStateHelper.startForResult(requestCode, intent);
    }
    
    private void openMusicPicker() {
        Intent intent = IntentUtils.createOpenDocumentIntent(allowedMimeTypes[0]);
        // setFlags replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            // A chooser is used unless exactly one activity handles the intent, so both zero and
            // several handlers get a chooser.
            if (IntentUtils.countActivities(this, intent) != 1) {
                intent = Intent.createChooser(intent, getString(R.string.title_music_chooser));
            }
            launchActivity(100, intent);
        } catch (ActivityNotFoundException e) {
            toast = ToastUtil.makeToast(this, getString(R.string.toast_err_no_app), true);
        }
    }

    @Override
    public final void onShow() {
        if (EventRegistration.isFeatureEnabled()) {
            openMusicPicker();
        } else {
            // without the feature, up to 2 audio tracks are allowed:
            final int overLimit = 2 - playlist.getUnlockedCount();
            if (overLimit > 0) {
                // free to add
                openMusicPicker();
            } else {
                if (overLimit < 0) {
                    toast = ToastUtil.makeToast(this, getString(R.string.toast_check_purchases), false);
                } else {
                    toast = ToastUtil.makeToast(this, getString(R.string.toast_unlock_music), false);
                }
                FeaturesActivity.launch(this);
            }
        }
    }

    @Override
    public final void onHide() {
        // Asks before discarding the whole playlist; the answer arrives under request 200.
        final Intent intent = new Intent(this, ConfirmDialogActivity.class);
        intent.putExtra("brisatra.confirmDialog.message",
                getString(R.string.dlg_msg_discard_playlist));
        intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));
        intent.putExtra("brisatra.confirmDialog.labelNo", getString(R.string.btn_cancel));
        launchActivity(200, intent);
    }

    @Override
    public final void onPlaySelected() {
        final int selectedIndex = homeView.getSelectedPosition();
        if (selectedIndex < 0) {
            return;
        }
        final PackAccessor item = playlist.getItem(selectedIndex);
        // An item that passes the media check opens in an external player; one that fails gets the
        // item menu instead.
        if (MediaUtils.matchesFileSize(item)) {
            final String path = item.getRequiredString("url");
            // The audio URI MediaHelper finds for the path is preferred, with a file URI from
            // MediaHelper as the fallback.
            Uri uri = path == null ? null : MediaHelper.findAudioByPath(this, path);
            if (uri == null) {
                uri = path == null ? null : MediaHelper.getFileUri(this, new File(path));
            }
            // The read grant lets the player open the URI, and FLAG_ACTIVITY_NEW_DOCUMENT opens it
            // as a separate document task.
            final Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/*")
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                toast = ToastUtil.makeToast(this, getString(R.string.toast_err_msg_no_audio_player),
                        false);
            }
        } else {
            onShowItemMenu();
        }
    }

    @Override
    public final void onShowItemMenu() {
        final int selectedIndex = homeView.getSelectedPosition();
        if (selectedIndex < 0) {
            return;
        }
        final PackAccessor item = playlist.getItem(selectedIndex);
        final boolean hasMedia = MediaUtils.matchesFileSize(item);
        final Intent intent = new Intent(this, ExtraMediaHomeItemPopupActivity.class);
        // Move up is hidden for the first row and move down for the last; an item failing the
        // media check hides both, and so does a list with a single row.
        if (selectedIndex == 0 || !hasMedia) {
            intent.putExtra("brisatra.ExtraMediaHomeItemPopupActivity.disableUp", true);
        }
        if (playlist.getLastIndex() == selectedIndex || !hasMedia) {
            intent.putExtra("brisatra.ExtraMediaHomeItemPopupActivity.disableDown", true);
        }
        launchActivity(300, intent);
    }

    private void removeSelectedItem() {
        final int deleteIndex = homeView.getSelectedPosition();
        // playlist.remove returns the row to select next, which becomes the selection.
        selectionState.setPosition(playlist.remove(deleteIndex));
        if (playlist.getLastIndex() < 0) {
            // The list was just emptied.
            playlist.resetPlayback();
        }
    }

    @Override
    public final void onRefresh() {
        // The selection is cleared before settings open; onActivityResult does not handle request
        // 500.
        selectionState.setPosition(-1);
        launchActivity(500,
            new Intent(this, ExtraMediaHomeSettingsActivity.class));
    }
}
