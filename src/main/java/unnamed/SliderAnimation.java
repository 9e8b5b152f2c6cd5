package unnamed;

import android.graphics.Canvas;

/**
 * Animation drawn onto a canvas at a given progress, controlled by start and reset.
 */
public interface SliderAnimation {
    void draw(Canvas fromCanvas, float progress);

    float getProgress();

    boolean isFinished();

    void reset();

    void start();
}
