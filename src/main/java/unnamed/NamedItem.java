/*
 * Contract every group entry meets: build a preview renderer or a slider animation, and report the
 * key used for lookup.
 */
package unnamed;

import android.content.Context;

public interface NamedItem {
    FrameRenderer createPreview(CanvasRendererParams params);

    SliderAnimation createSlider(Context context, EffectParams params);

    String getKey();
}
