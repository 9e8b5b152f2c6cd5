/*
 * Wraps a private string-to-integer map that starts empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class IndexMap {
    private Map<String, Integer> indexMap;

    public IndexMap() {
        indexMap = new HashMap<>();
    }
}
