package unnamed;

/**
 * Base of the asset references handed to loaders (AssetRef).
 */
public abstract class RefBase {
}
