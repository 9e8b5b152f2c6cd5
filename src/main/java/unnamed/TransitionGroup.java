/*
 * Ordered, lazily filled list of entries with a key and title. Every public read first runs
 * ensureInitialized, which calls the subclass's initItems once; initItems must fill the list
 * through addItem, which itself does not trigger initialization.
 */
package unnamed;

import java.util.ArrayList;

public abstract class TransitionGroup {
    private final ArrayList<NamedItem> items;
    private boolean initialized;
    public final String key;
    public final String title;

    public TransitionGroup(String key, String title) {
        this.key = key;
        this.title = title;
        items = new ArrayList<>();
        initialized = false;
    }

    public final int size() {
        ensureInitialized();
        return items.size();
    }

    /**
     * An index outside 0 to size()-1 throws IndexOutOfBoundsException from the list.
     */
    public final NamedItem get(int index) {
        ensureInitialized();
        return items.get(index);
    }

    /**
     * Linear scan in insertion order, so with duplicate keys the first added wins; a null key
     * returns null without scanning.
     */
    public final NamedItem findByKey(String key) {
        ensureInitialized();
        if (key != null) {
            for (NamedItem item : items) {
                if (key.equals(item.getKey())) {
                    return item;
                }
            }
        }
        return null;
    }

    public final int indexOfKey(String key) {
        ensureInitialized();
        if (key != null) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (key.equals(items.get(i).getKey())) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    protected final void addItem(NamedItem item) {
        items.add(item);
    }

    protected abstract void initItems();

    // Items are filled in lazily on first access.
    private void ensureInitialized() {
        if (initialized) {
            return;
        }
        // The flag is set only after initItems returns, so if it throws, the next read calls it
        // again and re-adds whatever was added before the failure.
        initItems();
        initialized = true;
    }
}
