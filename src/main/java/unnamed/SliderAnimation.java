package unnamed;

import android.graphics.Canvas;

/**
 * Animation drawn onto a canvas at a given progress, controlled by prepare and release.
 */
public interface SliderAnimation {
    void draw(Canvas fromCanvas, float progress);

    float getProgress();

    boolean isFinished();

    void release();

    void prepare();
}
