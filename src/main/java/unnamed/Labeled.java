/*
 * Read-only access to an item's name and description, as used by ItemGroup, ItemKey and
 * StyleResolver.
 */
package unnamed;

public interface Labeled {
    String getName();
    String getDescription();
}
