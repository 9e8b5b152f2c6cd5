package unnamed;

/**
 * View operation that can be scheduled on some animation point.
 */
public interface ViewAction {

    /**
     * Called with the tween target, which can be null for target-less animations.
     */
    void apply(Matrix4 configureTarget);

}
