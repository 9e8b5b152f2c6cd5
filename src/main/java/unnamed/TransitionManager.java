/*
 * Keeps at most one Resettable per transition name. register resets any handle already stored
 * under that name before replacing it, and releaseAll resets every handle and then empties the
 * map.
 */
package unnamed;

import java.util.HashMap;

public final class TransitionManager {
    public final HashMap<String, Resettable> handles = new HashMap<>();

    public TransitionManager() {
    }

    public final void register(String transitionName, Resettable handle) {
        Resettable old = handles.get(transitionName);
        if (old != null) {
            old.reset();
        }

        handles.put(transitionName, handle);
    }

    public final void releaseAll() {
        for (Resettable i : handles.values()) {
            i.reset();
        }
        handles.clear();
    }
}
