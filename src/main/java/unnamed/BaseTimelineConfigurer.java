/*
 * Abstract base for timeline configurers that adds nothing to the interface.
 */
package unnamed;

public abstract class BaseTimelineConfigurer implements TimelineConfigurer
{
}
