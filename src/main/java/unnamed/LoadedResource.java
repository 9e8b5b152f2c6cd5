/*
 * Holds a Dimensions size and a Labeled label in final fields, stored as passed.
 */
package unnamed;

public final class LoadedResource {

    public final Dimensions size;
    public final Labeled label;

    public LoadedResource(Dimensions size, Labeled label) {
        this.size = size;
        this.label = label;
    }
}
