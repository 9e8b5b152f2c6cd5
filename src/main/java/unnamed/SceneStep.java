package unnamed;

/**
 * Modifies content of base scene.
 */
public interface SceneStep {
    /**
     * Mutates the controller's scene, layers or animation; steps run in order.
     */
    void apply(AnimationController controller);
}
