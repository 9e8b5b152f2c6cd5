package unnamed;

/**
 * A configurable attribute, which can be locked or unlocked.
 *
 */
public abstract class LockableAttribute extends Matrix4 implements CanvasDrawable {

    protected final String key;
    protected boolean locked;

    /**
     * Creates a new instance.
     *
     * @param key Attribute identifier.
     */
    public LockableAttribute(String key) {

        this.key = key;
        // Attributes start locked; unlock must be called explicitly.
        this.locked = true;
    }

    /**
     * Locks this instance.
     */
    public final void lock() {
        this.locked = true;
    }

    /**
     * Unlocks this instance.
     */
    public final void unlock() {
        this.locked = false;
    }

    /**
     * Checks whether this instance is unlocked.
     *
     * @return <i>True/False</i>
     */
    public final boolean isUnlocked() {
        return !this.locked;
    }

}
