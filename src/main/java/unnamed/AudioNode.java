/*
 * Marker type for sources the Mixer can combine; it adds nothing to AudioSource's render and
 * discard.
 */
package unnamed;

public interface AudioNode extends AudioSource {
}
