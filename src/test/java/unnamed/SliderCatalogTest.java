/*
 * Robolectric tests with native graphics that build every slider of the default catalogue over two
 * sample photos and draw it into a small bitmap. startSlider sets up the slides, the settings and
 * a theme with the default decor, finds the slider by group and id, and prepares it. playToEnd
 * draws frames until the slider reports finished, checking the centre pixel changes. The tests
 * then check the group list and slider count, and the stop-motion timing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brisatra.slidefx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SliderCatalogTest {
    /**
     * Shared by the bitmap, the EffectParams and the Outcome; the checked centre pixel is (32,
     * 18).
     */
    private static final Dimensions SIZE = new Dimensions(64, 36);

    /**
     * Picks the slider and builds it over the two sample photos the way the theme preview does (in
     * demo mode, with the default decor); without demo mode it plays as the composer does.
     */
    private static SliderAnimation startSlider(String packId, String sliderId, boolean demoMode, int flags) {
        SlideStripe scene = new SlideStripe();
        SlideStripeEditor slides = scene.editSlides();
        slides.append(Slide.createWithScheme(1, R.drawable.im_sample1));
        slides.append(Slide.createWithScheme(2, R.drawable.im_sample2));
        PackedSettings settings = PackedSettings.create();
        PackedSettingsEditor editor = settings.getEditor();
        SlideStyle.setDuration(editor, 0.888f);
        SlideStyle.setBorder(editor, 2);
        editor.save();
        TransitionKey key = PipelineConfigs.findKeyOrFirst(packId, sliderId, PipelineConfigs.defaultEntries());
        // The message names the slider, and the check ensures the requested id was found rather
        // than some other entry.
        assertEquals(packId + "/" + sliderId, sliderId, key.item.getKey());
        SlidesTheme theme = SlidesTheme.create(key.key, key.item.getKey());
        SlidesThemeEditor themeEditor = theme.getEditor();
        ItemKey decor = PaletteRegistry.getDefaultSelection(PaletteRegistry.createPalettes());
        SlidesTheme.setDecor(themeEditor, decor.key, decor.item.getName());
        if (demoMode) {
            themeEditor.setFlag("demoMode");
        }
        themeEditor.save();
        SliderAnimation player = key.item.createSlider(RuntimeEnvironment.getApplication(),
                new EffectParams(scene.getReader(), 0f, theme.getReader(), settings.getReader(), SIZE,
                        new Outcome(SIZE, true), null, flags));
        // Every draw comes after prepare().
        player.prepare();
        return player;
    }

    /**
     * Draws frames 1/10 s apart until the slider says it is finished. The decor background alone
     * would leave the centre one colour: the photos must change it.
     */
    private static void playToEnd(SliderAnimation player, Bitmap bitmap, String name) {
        Canvas canvas = new Canvas(bitmap);
        int frames = 0;
        Set<Integer> colours = new HashSet<>();
        // Frames fall at 0.001, 0.101, 0.201 and so on. The 2000-frame cap stops a slider that
        // never finishes after about 200 s of play.
        for (float t = 0.001f; !player.isFinished(); t += 0.1f) {
            assertTrue(name + " never finishes", frames < 2000);
            // Clearing to 0 each frame makes the centre pixel show only what this frame drew.
            bitmap.eraseColor(0);
            player.draw(canvas, t);
            colours.add(bitmap.getPixel(SIZE.width / 2, SIZE.height / 2));
            frames++;
        }
        assertTrue(name + " shows no photo", colours.size() > 1);
    }

    @Test
    public void everySliderOfEveryGroupPlaysToItsEnd() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE.width, SIZE.height, Bitmap.Config.ARGB_8888);
        List<String> groups = new ArrayList<>();
        int count = 0;
        for (TransitionGroup group : PipelineConfigs.defaultEntries().entries) {
            groups.add(group.key);
            for (int i = 0; i < group.size(); i++) {
                String name = group.key + "/" + group.get(i).getKey();
                SliderAnimation player = startSlider(group.key, group.get(i).getKey(), true, 8);
                playToEnd(player, bitmap, name);
                // Each slider is released before the next is built over the same bitmap.
                player.release();
                count++;
            }
        }
        assertEquals("[samples, full_frame, mix_shake, stop_motion]", groups.toString());
        // 27 + 19 + 22 + 24 = 92 sliders, counted per group in the order asserted above.
        assertEquals(27 + 19 + 22 + 24, count);
    }

    @Test
    public void stopMotionShowsEachPhotoForOneFrameOfItsRate() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(SIZE.width, SIZE.height, Bitmap.Config.ARGB_8888));
        // Two photos at 4 FPS last 2 x 0.25 s, at 8 FPS half of that, whatever the slide duration.
        SliderAnimation at4 = startSlider("stop_motion", "sf4fps", false, 8);
        SliderAnimation at8 = startSlider("stop_motion", "ff8fps", false, 8);
        at4.draw(canvas, 0.2f);
        at8.draw(canvas, 0.2f);
        // 0.2 s is under 8 FPS's 2 x 0.125 = 0.25 s, so the 8 FPS slider is still playing.
        assertFalse(at8.isFinished());
        at4.draw(canvas, 0.45f);
        at8.draw(canvas, 0.3f);
        assertFalse(at4.isFinished());
        // At 0.3 s the 8 FPS slider is past its 0.25 s, while the 4 FPS one at 0.45 s is short of
        // its 0.5 s. The 0.888 s slide duration set in startSlider plays no part.
        assertTrue(at8.isFinished());
        at4.draw(canvas, 0.55f);
        assertTrue(at4.isFinished());
    }
}
