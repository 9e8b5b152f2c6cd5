package unnamed;

/**
 * Factory for animation context for primary (non-demo) renderer.
 */
final class PrimarySceneFactory implements SceneFactory {

    /**
     * The primary renderer uses an aging cache.
     */
    @Override
    public final ImageCache createScene() {
        return new AgingBitmapCache();
    }

}
