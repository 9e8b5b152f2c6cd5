package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps values by int key up to a total size, evicting the least recently used first.
 */
public abstract class LruCache {
    private final LinkedHashMap<Integer, Object> map = new LinkedHashMap<>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public abstract void entryRemoved(Object value);

    public abstract int sizeOf(Object value);

    public final synchronized Object get(int key) {
        return map.get(key);
    }

    public final synchronized void put(int key, Object value) {
        if (value == null) {
            return;
        }
        size += sizeOf(value);
        Object previous = map.put(key, value);
        if (previous != null) {
            removed(previous);
        }
        Iterator<Map.Entry<Integer, Object>> it = map.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Object eldest = it.next().getValue();
            it.remove();
            removed(eldest);
        }
    }

    public final synchronized void evict(int key) {
        Object value = map.remove(key);
        if (value != null) {
            removed(value);
        }
    }

    public final synchronized void clearAll() {
        for (Object value : map.values()) {
            removed(value);
        }
        map.clear();
    }

    private void removed(Object value) {
        size -= sizeOf(value);
        entryRemoved(value);
    }
}
