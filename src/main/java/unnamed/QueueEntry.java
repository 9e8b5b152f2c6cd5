/*
 * Named entry with a priority and an AudioNode. compareTo orders entries by ascending priority,
 * while equals matches by name alone, against either another entry or a plain String.
 */
package unnamed;

public final class QueueEntry implements Comparable {
    public final String name;
    public final int priority;
    public final AudioNode node;

    @Override
    public final int compareTo(Object o) {
        // An argument that is not a QueueEntry throws ClassCastException, and equal priorities
        // compare as 0 whatever the names.
        QueueEntry other = (QueueEntry)o;

        if (priority == other.priority) {
            return 0;
        }
        else if (priority > other.priority) {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    public QueueEntry(String entryName, int entryPriority, AudioNode entryNode) {
        this.name = entryName;
        this.priority = entryPriority;
        this.node = entryNode;
    }

    @Override
    public final boolean equals(Object obj) {
        // entry.equals("x") is true when name is "x", but String.equals never returns true for an
        // entry, so the match only works with the entry on the left.
        if(obj instanceof String) {
            return name.equals((String)obj);
        }
        else if(obj instanceof QueueEntry) {
            return name.equals(((QueueEntry)obj).name);
        }
        else {
            return false;
        }
    }
}
