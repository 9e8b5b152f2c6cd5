package unnamed;

/**
 * Holds the current encoding time.
 */
public final class PlaybackTime {

    float time;

    public PlaybackTime() {
        // -1 marks that encoding has not started.
        this.time = -1F;
    }

}
