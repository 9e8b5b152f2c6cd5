package unnamed;

/**
 * Factory to create matching animation context for primary and secondary render.
 */
public interface SceneFactory {

    /**
     * A new cache is created each time init is called.
     */
    ImageCache createScene();

}
