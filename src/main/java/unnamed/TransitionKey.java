/*
 * Pairs a name with a NamedItem for use as a map or set key. Equality compares the name and the
 * item's getKey, not the item object itself.
 */
package unnamed;

public final class TransitionKey {
    public final String key;
    public final NamedItem item;

    public TransitionKey(String name, NamedItem trObj) {
        this.key = name;
        this.item = trObj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof TransitionKey)) {
            return false;
        }

        TransitionKey k = (TransitionKey) obj;
        // A null name or a null item on either side makes the result false.
        return (this.key != null && this.key.equals(k.key)
                && this.item != null && k.item != null && this.item.getKey().equals(k.item.getKey()));
    }

    @Override
    public final int hashCode() {
        int h = java.util.Objects.hashCode(this.key);
        if (this.item != null) {
            h = 31 * h + java.util.Objects.hashCode(this.item.getKey());
        }
        return h;
    }
}
