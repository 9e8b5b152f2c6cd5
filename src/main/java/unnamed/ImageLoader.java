package unnamed;

/**
 * Base of the image source descriptors (file, asset, resource, colour) that a SourceFactory
 * creates; ImageLayerLoader picks the bitmap source by the concrete type.
 */
public abstract class ImageLoader {
}
