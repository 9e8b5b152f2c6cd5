/*
 * Robolectric test of one built property animation played by seconds. It checks the layer before,
 * during and after a delayed ease-in path, reading isUnlocked() true as hidden. It also checks the
 * reported duration and progress.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules the slideshow engine rests on: how a built animation eases its values and shows and hides
 * its layer.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    @Test
    public void easedPathWaitsThenShowsEasesAndHidesTheLayer() {
        AnimationController controller = new AnimationController(AnimationController.primaryFactory);
        controller.init();
        AlphaBitmapLayer layer = new AlphaBitmapLayer("l0", null, null);
        layer.unlock();
        // The 1 s delay plus the 2 s path give the duration of 3 asserted below.
        controller.overlapAnimation(PropertyAnimationBuilder.forTarget(layer)
                .withStartAction(AnimationUtils.finishAction())
                .withDelay(1F)
                .withKeyValues(new PropertyValue(0, 10F))
                .withPaths(new PropertyTrack(0, new PropertyPath(AnimationUtils.floatsOf(2F),
                        AnimationUtils.valuesOf(50F), AnimationUtils.easingsOf(EaseType.EASE_IN))))
                .withEndAction(AnimationUtils.hideAction())
                .build());
        controller.start();
        assertEquals(3F, controller.getDuration(), 1e-4F);

        controller.setProgress(0.5F);
        assertTrue("hidden during the leading wait", layer.isUnlocked());
        // Inside the delay the value is still 0, not yet the key value 10.
        assertEquals(0F, layer.get(0), 1e-4F);

        // Halfway through the 2 s path: an ease-in covers a quarter of the way from 10 to 50.
        controller.setProgress(2F);
        assertFalse("shown once the path starts", layer.isUnlocked());
        assertEquals(20F, layer.get(0), 1e-3F);
        // setProgress takes seconds, but getProgress reports a fraction of the 3 s duration: 2/3.
        assertEquals(0.6667F, controller.getProgress(), 1e-3F);

        controller.setProgress(3.5F);
        // Past the 3 s end, the value settles on the path's final 50.
        assertEquals(50F, layer.get(0), 1e-4F);
        assertTrue("hidden again after the path", layer.isUnlocked());
        assertTrue(controller.isFinished());
    }
}
