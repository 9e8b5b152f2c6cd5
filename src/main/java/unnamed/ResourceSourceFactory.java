/*
 * Factory bound to one resource id. It creates a new resource source for each context and key it
 * receives. createSource returns what createSource2 builds, typed as ImageLoader.
 */
package unnamed;

import android.content.Context;

public final class ResourceSourceFactory implements SourceFactory {

    private final int resId;

    @Override
    public final ImageLoader createSource(Context context, Outcome key) {
        return createSource2(context, key);
    }

    public static ResourceSourceFactory of(int resId) {
        return new ResourceSourceFactory(resId);
    }

    private ResourceSourceFactory(int resId) {
        this.resId = resId;
    }

    public final ResourceSource createSource2(Context context, Outcome key) {
        return new ResourceSource(context, resId, key, (byte) 0);
    }
}
