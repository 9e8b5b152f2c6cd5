/*
 * Declares a single processing step that takes one AudioChunk and returns a chunk.
 */
package unnamed;

public interface AudioProcessor {
    AudioChunk process(AudioChunk output);
}
