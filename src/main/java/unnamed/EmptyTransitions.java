package unnamed;

/**
 * Holds the {@link IdentityRenderer}.
 */
public final class EmptyTransitions extends ConfigurableRenderer
{
	/**
	 * Shared renderer instance that applies no change.
	 */
	public static final ConfigurableRenderer EMPTY = new IdentityRenderer();
}
