/*
 * Immutable row position, set as a view tag for click handlers.
 */
package unnamed;

public final class ItemPosition {
    public final int position;

    public ItemPosition(int position) {
        this.position = position;
    }
}
