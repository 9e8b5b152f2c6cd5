/*
 * Holds an int key and a float position. The position is not final so that
 * SortedEntryList.shiftAll can move it.
 */
package unnamed;

public final class SortedEntry {
    final int key;
    private final Object payload;
    float position;

    public SortedEntry(float position, int key) {
        this.position = position;
        this.key = key;
        payload = null;
    }
}
