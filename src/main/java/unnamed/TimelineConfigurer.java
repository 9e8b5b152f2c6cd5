/*
 * Called once by AudioRenderAdapter.prepare to fill the builder's playlist and to set its
 * transition.
 */
package unnamed;

public interface TimelineConfigurer
{
    void configure(TimelineBuilder builder);
}
