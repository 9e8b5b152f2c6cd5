package unnamed;

import android.util.SparseArray;

/**
 * The fragment manager as the back stack state sees it: its active fragments by index.
 */
final class br {
    static boolean a = false;
    /**
     * Keyed by the same index that a bb keeps in its f field.
     */
    SparseArray<bb> f = new SparseArray<>();
}
