/*
 * Applies a fixed list of scene steps to one controller, in the order they were given.
 */
package unnamed;

/**
 * Chains single steps in one change.
 */
public final class CompositeSceneStep implements SceneStep {

    private final SceneStep[] steps;

    public CompositeSceneStep(SceneStep... steps) {
        this.steps = steps;
    }

    @Override
    public final void apply(AnimationController controller) {
        // Later steps see the layers and timeline that earlier steps left.
        for (SceneStep step : steps) {
            step.apply(controller);
        }
    }

}
