package unnamed;

/**
 * Describes sequence of property values to animate.
 */
public final class PropertyTrack {

    /**
     * Channel is the property index on the target; -1 marks a wait-only track.
     */
    public final int channel;
    public final PropertyPath path;

    public PropertyTrack(int channel, PropertyPath path) {
        this.channel = channel;
        this.path = path;
    }
}
