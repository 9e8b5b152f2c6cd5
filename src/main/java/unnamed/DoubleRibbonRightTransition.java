package unnamed;

import android.content.Context;

/**
 * DoubleRibbonLeftTransition travelling the other way: slots move left to right.
 */
public final class DoubleRibbonRightTransition extends DoubleRibbonLeftTransition {
    public DoubleRibbonRightTransition(Context context, EffectParams params) {
        // The factor 1F makes the parent move the slots left to right.
        super(context, params, 1F);
    }
}
