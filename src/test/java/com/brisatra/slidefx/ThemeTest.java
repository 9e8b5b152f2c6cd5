/*
 * Robolectric tests of the theme screen, ThemeHomeActivity, and its slider and decor pickers.
 * Results travel between the activities by hand. pick opens a picker from the intent the theme
 * screen asked to start, clicks a pack and then an item, and returnResult feeds the picker's
 * result back to the theme screen. assertTheme reads the stored theme through a fresh ProjectDao
 * after the screen has been destroyed. setUp sets the selected project id to 0, so the screens and
 * assertTheme work on the same project.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;
import com.brisatra.slidefx.project.activities.ThemeDecorPickActivity;
import com.brisatra.slidefx.project.activities.ThemeHomeActivity;
import com.brisatra.slidefx.project.activities.ThemeInfoPreviewActivity;
import com.brisatra.slidefx.project.activities.ThemeSliderPickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ProjectDao;
import unnamed.SlidesThemeReader;

/**
 * The theme of a project: picking a slider and a decor, Select, and leaving with unsaved changes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test stores project id 0 as the selected project before any screen opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("slidefx_project_dao_selected_project_id_key", 0).apply();
    }

    @Test
    public void pickSliderAndDecor_selectStoresThemeAndHomeShowsIt() {
        ActivityController<ThemeHomeActivity> home = openThemeHome();
        // A new project gets the first slider and the first decor.
        assertTheme("samples", "simple", "solid-colors", "default");

        // Positions are zero-based: the second pack and its third slider, which the ids asserted
        // below follow from.
        pickSlider(home.get(), 1, 2);
        // The second decor pack and its second decor.
        pickDecor(home.get(), 1, 1);
        // The preview shows the chosen slider and decor.
        shadowOf(app).clearNextStartedActivities();
        // The preview intent is read from the application's queue, which was cleared just before
        // so no earlier start is read instead.
        home.get().findViewById(R.id.wSlidefxProjectThemeHomeInfoPreviewButton).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeInfoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview already gets the picked ids, although Select has not yet been pressed.
        assertEquals("mixed_ff_checkers", preview.getStringExtra("sliderId"));
        assertEquals("light-vignette", preview.getStringExtra("decorId"));

        View select = home.get().findViewById(R.id.wSlidefxProjectThemeHomeSelectButton);
        // Select is visible while picks are pending, and gone when the screen is reopened after
        // they are stored.
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();

        assertTrue(home.get().isFinishing());
        // The screen is torn down before the stored theme is read.
        home.pause().stop().destroy();
        assertTheme("full_frame", "mixed_ff_checkers", "sample-gradients", "light-vignette");

        // Reopened, the screen labels the stored picks by their display names.
        ThemeHomeActivity again = openThemeHome().get();
        assertEquals("Full Frame", text(again, R.id.wSlidefxProjectThemeHomeInfoSliderPackLabelText));
        assertEquals("Mixed Checkers", text(again, R.id.wSlidefxProjectThemeHomeInfoSliderLabelText));
        assertEquals("Gradients", text(again, R.id.wSlidefxProjectThemeHomeInfoDecorPackLabelText));
        assertEquals("Light Vignette", text(again, R.id.wSlidefxProjectThemeHomeInfoDecorLabelText));
        assertEquals(View.GONE, again.findViewById(R.id.wSlidefxProjectThemeHomeSelectButton).getVisibility());
    }

    @Test
    public void backWithUnsavedChanges_asksAndDiscardKeepsTheStoredTheme() {
        ActivityController<ThemeHomeActivity> home = openThemeHome();
        // The first decor pack and its fourth decor: a change that is never stored.
        pickDecor(home.get(), 0, 3);

        // Back with a pending change starts the confirm screen for a result instead of finishing.
        home.get().onBackPressed();
        ShadowActivity.IntentForResult ask = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(ConfirmDialogActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(app.getString(R.string.dlg_confirm_discard_title),
                ask.intent.getStringExtra("brisatra.confirmDialog.title"));
        assertTrue(!home.get().isFinishing());

        // RESULT_OK from the confirm screen discards the change: the theme screen finishes and the
        // stored theme stays at the new-project defaults.
        shadowOf(home.get()).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(home.get().isFinishing());
        home.pause().stop().destroy();
        assertTheme("samples", "simple", "solid-colors", "default");
    }

    @Test
    public void svgTextureDecor_isDrawnOnTheThemeScreen() {
        ActivityController<ThemeHomeActivity> home = openThemeHome();
        // The third decor pack and its first decor.
        pickDecor(home.get(), 2, 0);

        ImageView decorated = home.get().findViewById(R.id.wSlidefxProjectThemeHomeInfoDecoratedView);
        // The screen is drawn, as the display does.
        View root = home.get().getWindow().getDecorView();
        // Drawing the whole window into an offscreen bitmap of its size runs the views' draw code
        // as the display would, before the decorated view's drawable is read.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // The cast requires the decorated view to hold a BitmapDrawable.
        Bitmap drawn = ((BitmapDrawable) decorated.getDrawable()).getBitmap();
        // Around the slide, the placeholder background of "Valentine" (decor/sample-textures/vd1_bg.svg).
        assertEquals(0xFFC2185B, drawn.getPixel(2, 2));
    }

    private ActivityController<ThemeHomeActivity> openThemeHome() {
        ActivityController<ThemeHomeActivity> home =
                Robolectric.buildActivity(ThemeHomeActivity.class, new Intent(app, ThemeHomeActivity.class)).setup();
        // Runs work the screen posted while coming up, before a test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void pickSlider(Activity home, int pack, int slider) {
        pick(home, R.id.wSlidefxProjectThemeHomeAnimationButton, ThemeSliderPickActivity.class,
                R.id.wSlidefxThemeSliderPickPacksPageGalleryView, pack,
                R.id.wSlidefxThemeSliderPickSlidersPageGalleryView, slider);
    }

    private void pickDecor(Activity home, int pack, int decor) {
        pick(home, R.id.wSlidefxProjectThemeHomeDecorButton, ThemeDecorPickActivity.class,
                R.id.wSlidefxThemeDecorPickPacksPageGalleryView, pack,
                R.id.wSlidefxThemeDecorPickDecorsPageGalleryView, decor);
    }

    /** Opens a picker from the theme screen, taps a pack, then an item of it, and hands the result back. */
    private void pick(Activity home, int button, Class<? extends Activity> type, int packs, int pack, int items, int item) {
        home.findViewById(button).performClick();
        // Pops the picker request from the theme screen's queue. returnResult uses the same intent
        // later to match the result.
        Intent toPicker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), toPicker.getComponent().getClassName());
        // The picker is built from that intent so it sees the extras the theme screen sent.
        Activity picker = Robolectric.buildActivity(type, toPicker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The pack is clicked before the item, so the item list already belongs to the chosen
        // pack.
        click(picker, packs, pack);
        click(picker, items, item);
        returnResult(home, toPicker, picker);
    }

    private static void click(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        // With a null view and the position also used as the row id, performItemClick still calls
        // the list's item click listener.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void returnResult(Activity caller, Intent request, Activity callee) {
        // Picking an item must end the picker before its result is taken.
        assertTrue(callee.isFinishing());
        ShadowActivity result = shadowOf(callee);
        // receiveResult finds the request the caller made with this intent and calls its
        // onActivityResult with the picker's code and data.
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTheme(String packId, String sliderId, String decorPackId, String decorId) {
        // A fresh ProjectDao reads what is stored, not what a screen holds in memory.
        SlidesThemeReader theme = new ProjectDao(app).getSlidesThemeReader();
        assertEquals(packId, theme.theme.getPackId());
        assertEquals(sliderId, theme.theme.getSliderId());
        // The decor pack and decor are read as plain string keys of the reader, unlike the
        // slider's pack and id.
        assertEquals(decorPackId, theme.getString("decorPackId"));
        assertEquals(decorId, theme.getString("decorId"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
