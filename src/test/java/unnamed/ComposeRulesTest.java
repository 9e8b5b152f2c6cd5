/*
 * Robolectric tests of the compose job's rules. The first test drives a StateHandler on the main
 * looper one queued task at a time, recording the states it reports and the executor callbacks it
 * makes. The second runs a fade-in and a fade-out over a chunk of constant samples and checks the
 * gain at each index.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the compose job rests on: the job's state machine and the soundtrack fades.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeRulesTest {

    @Test
    public void stateHandlerRunsStepsOnlyWhileRunningAndReleasesOnCancel() {
        List<Integer> states = new ArrayList<>();
        List<String> calls = new ArrayList<>();
        // The callbacks only record a label and never use the ResultCallback, so the handler moves
        // on only through the test's own steps.
        TaskExecutor executor = new TaskExecutor() {
            @Override public void onRun(TaskToken task, ResultCallback callback) { calls.add("run"); }
            @Override public void onPause(TaskToken task, ResultCallback callback) { calls.add("step"); }
            @Override public void onCancel(TaskToken task, ResultCallback callback) { calls.add("cancel"); }
        };
        // The handler posts to the main looper, and nothing runs until step() runs exactly one
        // queued task.
        StateHandler handler = new StateHandler(Looper.getMainLooper(), states::add, executor, null);

        handler.requestState(StateMachine.STATE_PAUSED); // a created job can't pause
        step();
        handler.requestState(StateMachine.STATE_RUNNING);
        step(); // prepares
        step(); // one frame
        handler.requestState(StateMachine.STATE_PAUSED);
        step();
        // No task is queued after the pause, so the handler posts no further steps while paused.
        assertTrue("a paused job makes no steps", shadowOf(Looper.getMainLooper()).isIdle());
        handler.requestState(StateMachine.STATE_RUNNING); // continue
        step();
        handler.requestState(StateMachine.STATE_CANCELED); // stop
        step();
        handler.requestState(StateMachine.STATE_DISPOSED);
        step();

        assertEquals(Arrays.asList(1, 2, 3, 2, 6, 7), states);
        assertEquals(Arrays.asList("run", "step", "step", "cancel"), calls);
    }

    @Test
    public void fadesRampTheGainOverTheirWindowInOrder() {
        AudioChunk chunk = new AudioChunk();
        chunk.format = new AudioFormat(8000, 1);
        chunk.span = new TimeSpan(100, 2, 10); // samples 102..111, stored from index 2
        float[] samples = new float[12];
        Arrays.fill(samples, 1F);
        chunk.channels = Arrays.asList(samples);

        AudioEffectChain effects = new AudioEffectChain();
        effects.add(new FadeInEffect(new TimeSpan(100, 3, 4))); // rises over 103..107
        effects.add(new FadeOutEffect(new TimeSpan(108, 0, 2))); // falls over 108..110
        effects.process(chunk);

        // Indices 0 and 1 lie before the span and stay 1. Sample 102 comes before the fade-in and
        // 103 starts it, both at 0. From 104 to 107 the gain rises by (t-103)/4: 0.25, 0.5, 0.75,
        // 1. At 108 the fade-out starts at 1, then 109 gives 1-(1/2)=0.5, and 110 and 111 are 0.
        assertArrayEquals(new float[] {1, 1, 0, 0, 0.25F, 0.5F, 0.75F, 1, 1, 0.5F, 0, 0}, samples, 1e-6F);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }
}
