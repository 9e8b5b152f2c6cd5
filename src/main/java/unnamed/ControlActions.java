/*
 * Commands a playback controller accepts; each takes no arguments and returns nothing.
 */
package unnamed;

public interface ControlActions {
    void startPlayback();

    void stopPlayback();

    void pausePlayback();

    void resumePlayback();
}
