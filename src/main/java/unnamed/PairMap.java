package unnamed;

import java.util.HashMap;

/**
 * Maps keys to values, one value per key.
 */
public final class PairMap<K, V> extends HashMap<K, V> {
}
