/*
 * Builds an image loader for a Context and an Outcome.
 */
package unnamed;

import android.content.Context;

public interface SourceFactory {
    ImageLoader createSource(Context c, Outcome outcome);
}
