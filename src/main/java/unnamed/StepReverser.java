/*
 * Wraps a step in an InvertedStep, which runs it with 1 - progress.
 */
package unnamed;

public final class StepReverser {
    public static NoOpStep reverse(TransformStep delegate) {
        return new InvertedStep(delegate);
    }
}
