/*
 * Holds transition groups in an ArrayList in insertion order; get throws IndexOutOfBoundsException
 * for an index outside the list.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryList {

    public final ArrayList<TransitionGroup> entries;

    protected EntryList() {
        this.entries = new ArrayList<>();
    }

    protected final TransitionGroup get(int index) {
        return entries.get(index);
    }

    protected final void add(TransitionGroup group) {
        entries.add(group);
    }
}
