/*
 * Robolectric tests that open ThemeInfoPreviewActivity with the theme screen's extras for the
 * default slider and decor, draw its player view, and look for sample colours in the frames. The
 * paid test marks the primary SKU owned, syncs the billing basket and waits for the feature to be
 * enabled before it opens the preview. The unpaid test opens the preview directly and expects it
 * to finish. The @After method resets ownership, which is static state shared between tests.
 */
package com.brisatra.slidefx.project.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ThemePreviewPlayerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BillingClient;
import unnamed.EventRegistration;
import unnamed.IapManagerHolder;
import unnamed.ItemKey;
import unnamed.PaletteRegistry;
import unnamed.PipelineConfigs;
import unnamed.SkuConstants;
import unnamed.TransitionKey;

/**
 * "Preview" on the theme screen: ThemeInfoPreviewActivity plays the default slider over the sample
 * photos. Unpaid, the watermark check (whose art does not match its checksum) stops it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemePreviewTest {

    /**
     * RGB colours without alpha; covers compares only the red, green and blue channels.
     */
    private static final int[] SAMPLES = {0xCC3333, 0x33AA44, 0x3355CC, 0xDDBB22, 0x9933AA};

    @After
    public void unpaid() {
        BillingClient.setOwned(SkuConstants.primarySku, false);
    }

    @Test
    public void purchasedPreviewPlaysTheSamplePhotos() throws Exception {
        BillingClient.setOwned(SkuConstants.primarySku, true);
        IapManagerHolder.getSession().basketCache().sync(true);
        // Waits in real time, up to 5 seconds, for the feature to switch on, idling the main
        // looper so posted callbacks run. If it never switches on, the assertions below decide the
        // test.
        long deadline = System.currentTimeMillis() + 5000;
        while (!EventRegistration.isFeatureEnabled() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ThemeInfoPreviewActivity preview = Robolectric.buildActivity(ThemeInfoPreviewActivity.class,
                themeScreenIntent()).setup().get();
        ThemePreviewPlayerView player = preview.findViewById(R.id.wSlidefxThemeInfoPlayerView);

        // Each sample shows for 2 s in the preview: the first frame shows the first photo, a frame
        // drawn 2.5 s later the second.
        Bitmap first = frame(player);
        // A real sleep, so the second frame is drawn 2.5 s after the first in wall-clock time.
        Thread.sleep(2500);
        Bitmap later = frame(player);
        assertFalse("still playing", preview.isFinishing());
        assertTrue(covers(first, SAMPLES[0]));
        assertTrue(covers(later, SAMPLES[1]));
    }

    @Test
    public void unpaidPreviewStopsAtTheWatermarkCheck() {
        ThemeInfoPreviewActivity preview = Robolectric.buildActivity(ThemeInfoPreviewActivity.class,
                themeScreenIntent()).setup().get();
        frame((ThemePreviewPlayerView) preview.findViewById(R.id.wSlidefxThemeInfoPlayerView));
        // Drawing the first frame is enough for the unpaid preview to finish.
        assertTrue(preview.isFinishing());
    }

    /** The extras ThemeHomeActivity puts on its preview intent, for the default slider and decor. */
    private static Intent themeScreenIntent() {
        TransitionKey slider = PipelineConfigs.firstKey(PipelineConfigs.defaultEntries());
        ItemKey decor = PaletteRegistry.getDefaultSelection(PaletteRegistry.createPalettes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeInfoPreviewActivity.class);
        intent.putExtra("sliderPackId", slider.key);
        // The slider id comes from the item's key, the decor id from its name.
        intent.putExtra("sliderId", slider.item.getKey());
        intent.putExtra("decorPackId", decor.key);
        intent.putExtra("decorId", decor.item.getName());
        return intent;
    }

    private static Bitmap frame(ThemePreviewPlayerView player) {
        // Idling first runs pending layout and posted frame updates before the draw.
        shadowOf(Looper.getMainLooper()).idle();
        // createBitmap needs a width and height above zero, so the player must be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(player.getWidth(), player.getHeight(), Bitmap.Config.ARGB_8888);
        player.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** True when at least 2% of the frame is close to the colour. */
    private static boolean covers(Bitmap frame, int colour) {
        int w = frame.getWidth(), h = frame.getHeight(), hits = 0;
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int p : pixels) {
            // A pixel matches when each channel is within 11 of the colour: a difference of 11
            // counts, 12 does not.
            if (Math.abs(Color.red(p) - Color.red(colour)) < 12 && Math.abs(Color.green(p) - Color.green(colour)) < 12
                    && Math.abs(Color.blue(p) - Color.blue(colour)) < 12) {
                hits++;
            }
        }
        // hits × 50 above the pixel count means more than 2%. A 100 × 100 frame of 10,000 pixels
        // needs 201 matches, since 200 × 50 only equals 10,000.
        return hits * 50 > pixels.length;
    }
}
