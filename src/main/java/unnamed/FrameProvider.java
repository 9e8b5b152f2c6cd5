/*
 * Creates a frame for a Context at a requested size, given an Outcome.
 */
package unnamed;

import android.content.Context;

public interface FrameProvider {
    Frame createFrame(Context c, Dimensions size, Outcome result);
}
