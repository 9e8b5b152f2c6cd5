/*
 * Applies a list of processors in insertion order, each one getting the chunk the previous one
 * returned.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Runs its processors in the order they were added.
 */
public final class AudioEffectChain implements AudioProcessor {
    private final ArrayList<AudioProcessor> effects = new ArrayList<>();

    public final void add(AudioProcessor effect) {
        effects.add(effect);
    }

    @Override
    public final AudioChunk process(AudioChunk output) {
        // With no processors added, the input chunk is returned unchanged.
        AudioChunk chunk = output;
        for (AudioProcessor effect : effects) {
            chunk = effect.process(chunk);
        }
        return chunk;
    }
}
