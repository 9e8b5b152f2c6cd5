/*
 * Pairs a string key with a Labeled item for use as a hash key. Two keys are equal when their keys
 * match and both items have the same getName, and hashCode combines the same two values so that
 * equal keys hash alike.
 */
package unnamed;

public final class ItemKey {
    public final String key;
    public final Labeled item;

    public ItemKey(String aKey, Labeled anItem) {
        this.key = aKey;
        this.item = anItem;
    }

    @Override
    public final boolean equals(Object object) {
        if(object != null && object instanceof ItemKey) {
            ItemKey other = (ItemKey)object;
            // A null key, or either item being null, makes the comparison false, so such a key
            // does not even equal itself.
            return key != null && key.equals(other.key)
                    && item != null && other.item != null && item.getName().equals(other.item.getName());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = key == null ? 0 : key.hashCode();
        return 31 * h + (item == null || item.getName() == null ? 0 : item.getName().hashCode());
    }
}
