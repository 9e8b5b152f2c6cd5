package unnamed;

/**
 * A {@link FrameRenderer2} which draws the bitmap of its parent frame unchanged.
 *
 */
public final class IdentityRenderer extends ConfigurableRenderer {

    /**
     * Shared instance with no hooks overridden; it draws the bitmap centered and unchanged.
     */
    public static final IdentityRenderer INSTANCE = new IdentityRenderer();

}
