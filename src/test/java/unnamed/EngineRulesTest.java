package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brisatra.slidefx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules the slideshow engine rests on: how a built animation eases its values and shows and hides
 * its layer, and how long a stop-motion slide lasts for the rate its FloatProperty gives.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    @Test
    public void easedPathWaitsThenShowsEasesAndHidesTheLayer() {
        AnimationController controller = new AnimationController(AnimationController.primaryFactory);
        controller.init();
        AlphaBitmapLayer layer = new AlphaBitmapLayer("l0", null, null);
        layer.unlock();
        controller.overlapAnimation(PropertyAnimationBuilder.forTarget(layer)
                .withStartAction(AnimationUtils.finishAction())
                .withDuration(1F)
                .withKeyValues(new PropertyValue(0, 10F))
                .withPaths(new PropertyTrack(0, new PropertyPath(AnimationUtils.floatsOf(2F),
                        AnimationUtils.valuesOf(50F), AnimationUtils.easingsOf(EaseType.EASE_IN))))
                .withEndAction(AnimationUtils.hideAction())
                .build());
        controller.start();
        assertEquals(3F, controller.getDuration(), 1e-4F);

        controller.setProgress(0.5F);
        assertTrue("hidden during the leading wait", layer.isUnlocked());
        assertEquals(0F, layer.get(0), 1e-4F);

        // Halfway through the 2 s path: an ease-in covers a quarter of the way from 10 to 50.
        controller.setProgress(2F);
        assertFalse("shown once the path starts", layer.isUnlocked());
        assertEquals(20F, layer.get(0), 1e-3F);
        assertEquals(0.6667F, controller.getProgress(), 1e-3F);

        controller.setProgress(3.5F);
        assertEquals(50F, layer.get(0), 1e-4F);
        assertTrue("hidden again after the path", layer.isUnlocked());
        assertTrue(controller.isFinished());
    }

    @Test
    public void stopMotionSlidesLastOneFrameOfTheirRate() {
        // The slide style asks for 3 s a slide; the rate of the stop-motion item wins.
        assertEquals(1.25F, slidesEnd("sf4fps"), 1e-4F);   // 5 slides at 4 FPS
        assertEquals(0.625F, slidesEnd("sf8fps"), 1e-4F);  // 5 slides at 8 FPS
    }

    private static float slidesEnd(String sliderKey) {
        Context context = RuntimeEnvironment.getApplication();
        SlideStripe slides = new SlideStripe();
        SlideStripeEditor editor = slides.editSlides();
        int[] samples = {R.drawable.im_sample1, R.drawable.im_sample2, R.drawable.im_sample3,
                R.drawable.im_sample4, R.drawable.im_sample5};
        for (int i = 0; i < samples.length; i++) {
            editor.append(Slide.createWithScheme(i + 1, samples[i]));
        }
        PackedSettings options = PackedSettings.create();
        PackedSettingsEditor optionsEditor = options.getEditor();
        SlideStyle.setDuration(optionsEditor, 3F);
        optionsEditor.save();
        Dimensions size = new Dimensions(160, 90);
        SortedEntryList markers = new SortedEntryList();
        TransitionKey key = PipelineConfigs.findKey("stop_motion", sliderKey, PipelineConfigs.defaultEntries());
        SlidesTheme theme = SlidesTheme.create("stop_motion", sliderKey);
        ItemKey decor = PaletteRegistry.getDefaultSelection(PaletteRegistry.createPalettes());
        SlidesThemeEditor themeEditor = theme.getEditor();
        SlidesTheme.setDecor(themeEditor, decor.key, decor.item.getName());
        themeEditor.save();
        SliderAnimation slider = key.item.createSlider(context, new EffectParams(slides.getReader(), 0F,
                theme.getReader(), options.getReader(), size,
                new Outcome(size, true), markers, 8));
        slider.prepare();
        slider.release();
        return markers.findByKey(-110001).position;
    }
}
