package unnamed;

/**
 * Tags the view holders of the decor grid with their type.
 */
public final class ViewHolderTag{
    /**
     * The type of the holder.
     */
    public final int type;

    /**
     * Creates a tag; the type is always 2.
     */
    public ViewHolderTag(){
        // Every tag gets type 2, which the grid adapter accepts only for gradient decors.
        this.type = 2;
    }
}
