package unnamed;

/**
 * Represents the selected pack and decor.
 */
public final class DecorSelection{
    /**
     * The preset being selected.
     */
    public final ItemKey decor;

    /**
     * Creates a new selection item.
     *
     * @param decor the selected decor.
     */
    public DecorSelection(final ItemKey decor){
        // Initialize.
        this.decor = decor;
    }
}
