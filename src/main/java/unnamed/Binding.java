/*
 * Records which node produced which chunk during one Mixer.mix call, so that recycle can discard
 * that span; bind(null, null) empties it.
 */
package unnamed;

public final class Binding {
    public AudioNode node;
    public AudioChunk output;

    public final void bind(AudioNode targetNode, AudioChunk buffer) {
        this.node = targetNode;
        this.output = buffer;
    }
}
