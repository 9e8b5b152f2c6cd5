/*
 * Ignores the context and, on each call, wraps the stored path and the given outcome in a new
 * FileSource.
 */
package unnamed;

import android.content.Context;

public final class FileSourceFactory implements SourceFactory {

    private final String path;

    public FileSourceFactory(String path) {
        this.path = path;
    }

    @Override
    public final ImageLoader createSource(Context context, Outcome outcome) {
        return new FileSource(path, outcome);
    }
}
