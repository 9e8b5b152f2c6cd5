/*
 * Keeps entries in ascending position order as they are added. shiftAll moves every entry by the
 * same amount and keeps that order, and findByKey returns the first entry with a key, in position
 * order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * List of keyed entries kept sorted by position.
 */
public final class SortedEntryList {

    public final ArrayList<SortedEntry> entries = new ArrayList<>();

    public final SortedEntryList addEntry(int key, float position) {
        return insertSorted(key, position);
    }

    /**
     * Duplicate keys are allowed.
     */
    public final SortedEntryList insertSorted(int key, float position) {
        SortedEntry entry = new SortedEntry(position, key);
        int i;
        int count = entries.size();
        if (count > 0) {
            // Scanning from the end inserts after the last entry whose position is less than or
            // equal to the new one, so equal positions keep the order they were added in. Example:
            // inserting 3 into [1,3,3,5] lands at index 3.
            for (i = count - 1; i >= 0; i -= 1) {
                final SortedEntry current = entries.get(i);
                if (position >= current.position) {
                    // Insert after this entry
                    i += 1;
                    break;
                }
            }
            // A position below every entry ends the loop at -1, so the entry goes first.
            if (i < 0) {
                // Insert at the start
                i = 0;
            }
        } else {
            // Insert at the start
            i = 0;
        }
        if (i >= 0) {
            entries.add(i, entry);
        }
        return this;
    }

    public final SortedEntryList shiftAll(float offset) {
        for (SortedEntry entry : entries) {
            entry.position += offset;
        }
        return this;
    }

    /**
     * Returns null when no entry has the key.
     */
    public final SortedEntry findByKey(int key) {
        for (SortedEntry current : entries) {
            if (key == current.key) {
                return current;
            }
        }
        return null;
    }
}
