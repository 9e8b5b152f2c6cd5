/*
 * Holds the slide time range and whether a fade-out applies at its end; fadeIn is always false.
 */
package unnamed;

public final class TransitionInfo
{
    public final Vector3 range;
    public final boolean fadeIn;
    public final boolean fadeOut;

    public TransitionInfo(Vector3 range, boolean fadeOut)
    {
        this.range = range;
        this.fadeIn = false;
        this.fadeOut = fadeOut;
    }
}
