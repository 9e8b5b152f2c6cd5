package unnamed;

import android.graphics.Bitmap;

/**
 * Provider of frames by index.
 */
public interface FrameSource {
    /**
     * Index can be -1 or reach the frame count; see AnimatedFrameLayer.
     */
    Bitmap getFrame(int index);
}
