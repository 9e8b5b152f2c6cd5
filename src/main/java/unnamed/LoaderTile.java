package unnamed;

import android.graphics.Bitmap;

/**
 * A trivial {@link Frame} implementation wrapping an {@link ImageStore}.<br>
 */
public final class LoaderTile implements Frame {

    /**
     * The index is passed unchanged to the loader on every call; nothing is cached here.
     */
    protected final int index;
    protected final ImageStore loader;

    /**
     * Creates a new instance.
     *
     * @param index  The index used to query the data from the loader.
     * @param loader The source for bitmap data.
     */
    public LoaderTile(int index, ImageStore loader) {
        this.index = index;
        this.loader = loader;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final Bitmap getBitmap() {
        // Each call asks the loader again, so results follow the loader's current state.
        return this.loader.getBitmap(this.index);
    }

    @Override
    public final FrameSize getInfo() {
        return this.loader.getFrameInfo(this.index);
    }

}
