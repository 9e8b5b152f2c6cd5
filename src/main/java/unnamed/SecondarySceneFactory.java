package unnamed;

/**
 * Factory for animation context for secondary (demo mode) renderer.
 */
final class SecondarySceneFactory implements SceneFactory {

    /**
     * Demo mode uses the default cache.
     */
    @Override
    public final ImageCache createScene() {
        return new DefaultImageCache();
    }

}
