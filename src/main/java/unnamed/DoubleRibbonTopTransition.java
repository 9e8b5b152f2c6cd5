package unnamed;

import android.content.Context;

/**
 * DoubleRibbonBottomTransition travelling the other way: slots move bottom to top.
 */
public final class DoubleRibbonTopTransition extends DoubleRibbonBottomTransition {
    public DoubleRibbonTopTransition(Context context, EffectParams params) {
        // The factor -1F makes the parent move the slots bottom to top.
        super(context, params, -1F);
    }
}
