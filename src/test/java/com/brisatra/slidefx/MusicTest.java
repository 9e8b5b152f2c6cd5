/*
 * Robolectric tests for a project's music list, driven through the screen and its popup, settings
 * and confirm activities with a shared helper set. Each test builds a home screen from a fresh
 * intent and feeds it results by hand. Results come from the document picker, the item popup or
 * the confirm dialog. The main looper is idled so posted work finishes. Checks read back what
 * project 0 stored through ProjectDao. Files are written under the Music folder of the external
 * storage, and `picked` turns them into document uris of the registered external storage provider.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;
import com.brisatra.slidefx.project.activities.ExtraMediaHomeActivity;
import com.brisatra.slidefx.project.activities.ExtraMediaHomeItemPopupActivity;
import com.brisatra.slidefx.project.activities.ExtraMediaHomeSettingsActivity;
import com.brisatra.slidefx.project.activities.FeaturesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MediaUtils;
import unnamed.Pack;
import unnamed.PackEditor;
import unnamed.PackReader;
import unnamed.PackedSettingsReader;
import unnamed.ProjectDao;
import unnamed.ProjectFailedException;

/**
 * The music of a project: adding tracks through the document picker, the item popup, the list
 * settings and the purchase needed for more than two tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Authority of the external storage documents provider; `setUp` registers a provider under it
     * and `picked` builds uris with it, so the two must match.
     */
    private static final String DOCS = "com.android.externalstorage.documents";

    private Application app;
    /**
     * Folder under the external storage root that holds every written file; `picked` takes its
     * name for the document id, so files outside it would get wrong ids.
     */
    private File music;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Marks external storage as mounted before its directory is used for the test files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Selects project 0, so every ProjectDao made here or by the screens works on the same
        // stored project.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("slidefx_project_dao_selected_project_id_key", 0).apply();
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        // The system's document provider for external storage, so its uris are document uris.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = DOCS;
        provider.packageName = "com.android.externalstorage";
        provider.name = "ExternalStorageProvider";
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = provider;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
    }

    // ---- job ----

    @Test
    public void addTwoTracks_listsThemWithTheirLengthsAndTheTotal() throws Exception {
        ActivityController<ExtraMediaHomeActivity> home = openMusicHome();
        // An empty list opens the document picker at once.
        Intent chooser = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // The started intent is a chooser that wraps the real picker request in EXTRA_INTENT, so
        // the type and action are checked on the inner intent.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/mpeg", pick.getType());
        // The result is keyed to the chooser intent, the one the screen started, so it is routed
        // back to the same request. An 8 s silent mp3 is picked.
        shadowOf(home.get()).receiveResult(chooser, Activity.RESULT_OK, picked(mp3("first.mp3", 8)));
        idle();

        home.get().findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarAddMediaButton).performClick();
        chooser = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        shadowOf(home.get()).receiveResult(chooser, Activity.RESULT_OK, picked(mp3("second.mp3", 6)));
        idle();

        // The list is read from the store only after a pause.
        home.pause();
        PackReader tracks = new ProjectDao(app).getExtraMediaListReader();
        assertEquals(2, tracks.size());
        assertEquals("first.mp3", tracks.getAccessor(0).getRequiredString("title"));
        // Durations are compared within 0.1 s, since the file length is rounded up to whole
        // frames.
        assertEquals(8.0, tracks.getAccessor(0).getDouble("duration"), 0.1);
        assertEquals(6.0, tracks.getAccessor(1).getDouble("duration"), 0.1);
        ListView list = home.get().findViewById(R.id.wSlidefxExtraMediaHomeBodyMediaListView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("00:08", rowText(list, 0, R.id.wSlidefxExtraMediaHomeListItemInfoText));
        assertEquals("00:06", rowText(list, 1, R.id.wSlidefxExtraMediaHomeListItemInfoText));
        // The total overlaps the two tracks by the default cross mix of 3 s.
        assertEquals("00 : 11", ((TextView) home.get().findViewById(
                R.id.wSlidefxExtraMediaHomeBodyTopBarListDurationText)).getText().toString());

        // The play icon of a row opens the track in a player.
        list.getAdapter().getView(1, null, list)
                .findViewById(R.id.wSlidefxExtraMediaHomeListItemPlayIcon).performClick();
        Intent play = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The player is given a content uri, not a path, so its `_data` column is queried to learn
        // which file it names.
        try (Cursor track = app.getContentResolver().query(play.getData(), new String[]{"_data"}, null, null, null)) {
            assertTrue(track.moveToFirst());
            assertTrue(track.getString(0).endsWith("/second.mp3"));
        }
    }

    // ---- rules ----

    @Test
    public void pickedFile_tooShortOrNotMp3_isRefused() throws Exception {
        ActivityController<ExtraMediaHomeActivity> home = openMusicHome();
        Intent chooser = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // A 3 s track is refused as too short while 8 s and 6 s tracks pass.
        shadowOf(home.get()).receiveResult(chooser, Activity.RESULT_OK, picked(mp3("short.mp3", 3)));
        assertEquals(app.getString(R.string.toast_err_msg_audio_too_short), ShadowToast.getTextOfLatestToast());
        // Nothing was added, so the screen closes.
        assertTrue(home.get().isFinishing());

        // Two format failures: a wrong extension, and an mp3 name whose 20000 bytes are all zero,
        // so it has no frame header.
        for (String name : new String[]{"song.ogg", "notes.mp3"}) {
            home = openMusicHome();
            chooser = shadowOf(home.get()).getNextStartedActivityForResult().intent;
            shadowOf(home.get()).receiveResult(chooser, Activity.RESULT_OK, picked(file(name, 20000)));
            // The file name is the assertion message, so a failure shows which file was let
            // through.
            assertEquals(name, app.getString(R.string.toast_err_audio_format_no_sup), ShadowToast.getTextOfLatestToast());
        }
        // None of the refused picks left a stored list behind.
        assertFalse(new ProjectDao(app).hasExtraMediaList());
    }

    @Test
    public void thirdTrack_unpaid_asksForThePurchase() throws Exception {
        // Two tracks already stored and nothing bought, so the add button is the step to a third
        // track.
        seedTracks(2);
        ActivityController<ExtraMediaHomeActivity> home = openMusicHome();
        home.get().findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarAddMediaButton).performClick();

        assertEquals(app.getString(R.string.toast_unlock_music), ShadowToast.getTextOfLatestToast());
        assertEquals(FeaturesActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemPopup_movesAndRemovesTheChosenTrack() throws Exception {
        // Urls start in order 0, 1, 2. Trace: moving row 2 up gives 0, 2, 1. Moving row 0 down
        // gives 2, 0, 1. Removing row 1 leaves 2, 1.
        List<String> tracks = seedTracks(3);
        ActivityController<ExtraMediaHomeActivity> home = openMusicHome();

        // Track 3 moves up to 2.
        runPopup(home.get(), 2, R.id.wSlidefxExtraMediaHomeItemPopupMoveUpButton);
        assertEquals(Arrays.asList(tracks.get(0), tracks.get(2), tracks.get(1)), storedUrls(home));

        // Track 1 moves down to 2.
        runPopup(home.get(), 0, R.id.wSlidefxExtraMediaHomeItemPopupMoveDownButton);
        assertEquals(Arrays.asList(tracks.get(2), tracks.get(0), tracks.get(1)), storedUrls(home));

        // Removing a track asks first.
        runPopup(home.get(), 1, R.id.wSlidefxExtraMediaHomeItemPopupRemoveButton);
        ShadowActivity.IntentForResult ask = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(ConfirmDialogActivity.class.getName(), ask.intent.getComponent().getClassName());
        // Confirming with RESULT_OK and no data intent is enough for the screen to remove the row
        // chosen before.
        shadowOf(home.get()).receiveResult(ask.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList(tracks.get(2), tracks.get(1)), storedUrls(home));
    }

    @Test
    public void listSettings_storeFadeAndCrossMix() throws Exception {
        seedTracks(1);
        ActivityController<ExtraMediaHomeActivity> home = openMusicHome();
        home.get().findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarListSettingsButton).performClick();
        Intent toSettings = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        ActivityController<ExtraMediaHomeSettingsActivity> settings =
                Robolectric.buildActivity(ExtraMediaHomeSettingsActivity.class, toSettings).setup();
        TextView fade = settings.get().findViewById(R.id.wSlidefxExtraMediaHomeSettingsFadeInOutText);
        TextView mix = settings.get().findViewById(R.id.wSlidefxExtraMediaHomeSettingsCrossMixText);
        // With nothing set, both options show On.
        assertEquals("On", fade.getText().toString());
        assertEquals("On", mix.getText().toString());

        // One tap on each button toggles its option, so On becomes Off.
        settings.get().findViewById(R.id.wSlidefxExtraMediaHomeSettingsFadeInOutButton).performClick();
        settings.get().findViewById(R.id.wSlidefxExtraMediaHomeSettingsCrossMixButton).performClick();
        assertEquals("Off", fade.getText().toString());
        assertEquals("Off", mix.getText().toString());
        settings.pause();

        PackedSettingsReader stored = new ProjectDao(app).getLocalSettingsReader();
        // The default passed is true, so a missing key would fail the assertion just as a stored
        // true would.
        assertFalse(stored.getBoolean("em.fadeinout", true));
        assertEquals(0.0, stored.getDouble("em.crossmix"), 0.0);
    }

    @Test
    public void anEditOlderThanAnotherSave_isRefusedEvenAfterAFailedReload() throws Exception {
        // This dao edits the list in memory and is never flushed before another dao saves.
        ProjectDao stale = new ProjectDao(app);
        PackEditor list = stale.editExtraMediaList();
        Pack pack = new Pack(list.nextId());
        pack.getWriter().putString("url", "stale.mp3").commit();
        list.add(pack);
        // `seedTracks` flushes two tracks through a separate ProjectDao, so the store now differs
        // from what `stale` loaded.
        seedTracks(2); // another instance saves first

        // The reload fails because `stale` holds unsaved edits made against the older save. The
        // flush that follows must fail too, not write over the newer list.
        assertThrows(ProjectFailedException.class, stale::reloadIfChanged);
        assertThrows(ProjectFailedException.class, stale::flush);
        // The two seeded tracks are still all that is stored.
        assertEquals(2, new ProjectDao(app).getExtraMediaListReader().size());
    }

    // ---- helpers ----

    private ActivityController<ExtraMediaHomeActivity> openMusicHome() {
        ActivityController<ExtraMediaHomeActivity> home = Robolectric.buildActivity(
                ExtraMediaHomeActivity.class, new Intent(app, ExtraMediaHomeActivity.class)).setup();
        // Runs work the screen posted while starting; on an empty list this includes opening the
        // picker.
        idle();
        return home;
    }

    /** Selects a row, opens its popup, taps one of its buttons and hands the result back. */
    private void runPopup(Activity home, int row, int button) {
        ListView list = home.findViewById(R.id.wSlidefxExtraMediaHomeBodyMediaListView);
        // Clicks by position with no row view; the id passed is the position as well. Row is
        // zero-based.
        list.performItemClick(null, row, row);
        Intent toPopup = shadowOf(home).getNextStartedActivityForResult().intent;
        // The popup is built from the very intent the home screen started, so it sees the extras
        // naming the chosen row.
        Activity popup = Robolectric.buildActivity(ExtraMediaHomeItemPopupActivity.class, toPopup).setup().get();
        popup.findViewById(button).performClick();
        assertTrue(popup.isFinishing());
        // Forwards the popup's own result code and intent, as the system would on finish.
        shadowOf(home).receiveResult(toPopup, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        idle();
    }

    /** The result of the document picker for a file under the primary external storage. */
    private Intent picked(File file) {
        // Document id of the form `primary:Music/<name>`, relative to the storage root, e.g.
        // `primary:Music/first.mp3`.
        String docId = "primary:" + music.getName() + "/" + file.getName();
        return new Intent().setData(DocumentsContract.buildDocumentUri(DOCS, docId))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Writes a silent MPEG-1 Layer III file (44.1 kHz, 128 kbit/s, mono) of the given length:
     * frames of 1152 samples whose side information and main data are all zero.
     */
    private File mp3(String name, double seconds) throws IOException {
        // Frame count for the length, e.g. 8 s: 8 * 44100 / 1152 = 306.25, ceil gives 307, plus
        // one is 308 frames.
        int frames = (int) Math.ceil(seconds * 44100 / 1152) + 1;
        // One frame buffer is written over and over. Only the four header bytes are set and the
        // rest stays zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC0;
        File file = new File(music, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    private File file(String name, int size) throws IOException {
        File file = new File(music, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is `size` zero bytes, with no audio header.
            out.write(new byte[size]);
        }
        return file;
    }

    /** Stores tracks as the screen does after the picker, each file of its own size. */
    private List<String> seedTracks(int count) throws IOException {
        ProjectDao dao = new ProjectDao(app);
        PackEditor list = dao.editExtraMediaList();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Sizes are 1000, 1001 and up bytes, and the paths are returned in storage order for
            // later comparison.
            String path = file("track" + i + ".mp3", 1000 + i).getAbsolutePath();
            Pack pack = new Pack(list.nextId());
            pack.getWriter().putString("url", path).putString("title", "track" + i)
                    .putString("hash", MediaUtils.fileSizeOf(path))
                    .putDouble("playStart", 0).putDouble("playEnd", 10).putDouble("duration", 10).commit();
            list.add(pack);
            urls.add(path);
        }
        // One flush saves the whole list, so the screens opened later see every track.
        dao.flush();
        return urls;
    }

    private List<String> storedUrls(ActivityController<ExtraMediaHomeActivity> home) {
        // Pausing lets the screen store its list before it is read. Resuming brings the screen
        // back for the next popup step.
        home.pause().resume();
        idle();
        PackReader reader = new ProjectDao(app).getExtraMediaListReader();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < reader.size(); i++) {
            urls.add(reader.getAccessor(i).getRequiredString("url"));
        }
        return urls;
    }

    private static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with no view to reuse, so the text does not depend on
        // which rows the ListView has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs all tasks queued on the main looper, so results handed to a screen are fully
        // processed before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
