/*
 * Records a start marker at 0 and an end marker at the controller's duration, under keys -100000
 * and -100001, when markers exist.
 */
package unnamed;

public final class SlideDurationEffect implements SceneStep
{
    protected final EffectParams config;

    public SlideDurationEffect(EffectParams params)
    {
        this.config = params;
    }

    @Override
    public final void apply(AnimationController controller)
    {
        if (this.config.markers != null) {
            this.config.markers.insertSorted(-100000, 0F);
            this.config.markers.insertSorted(-100001, controller.getDuration());
        }
    }
}
