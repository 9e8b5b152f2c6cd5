package unnamed;

/**
 * Base class for anything that has state that might change between uses
 */
public abstract class Resettable
{
    /**
     * Reset to the default, pristine state
     */
    protected void reset()
    {

    }
}
