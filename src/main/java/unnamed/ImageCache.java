/*
 * Store that also accepts frames, with or without a key, returns a tile for each, and can be
 * trimmed or cleared.
 */
package unnamed;

public interface ImageCache extends ImageStore {
    LoaderTile addFrame(Frame f);

    LoaderTile addFrameKeyed(Frame f, Integer key);

    LoaderTile refOf(Integer key);

    void trim();

    void clear();
}
