/*
 * Produces an AudioChunk for a requested span through render, and through discard is told that a
 * span's data is no longer needed. Mixer calls discard with the span of the chunk that render
 * returned.
 */
package unnamed;

public interface AudioSource {
    AudioChunk render(TimeSpan span);
    void discard(TimeSpan span);
}
