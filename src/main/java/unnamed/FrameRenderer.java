package unnamed;

import java.nio.ByteBuffer;

/**
 * Renders the soundtrack into PCM buffers; isFinished is true when there is nothing left to play.
 */
public interface FrameRenderer {
    void prepare();

    void release();

    /**
     * True once no audio is left to play.
     */
    boolean isFinished();

    float render(ByteBuffer output, float desiredPosition);
}
