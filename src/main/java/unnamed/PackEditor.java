/*
 * Mutates a PackList's backing list in place; it is obtained through PackList.edit, which marks
 * the list modified.
 */
package unnamed;

import java.util.Iterator;

public final class PackEditor {
    final PackList list;

    protected PackEditor(PackList packList) {
        this.list = packList;
    }

    public final void add(Pack pack) {
        this.list.packs.add(pack);
    }

    public final void swap(int i, int i2) {
        Pack pack = this.list.packs.get(i);
        this.list.packs.set(i, this.list.packs.get(i2));
        this.list.packs.set(i2, pack);
    }

    public final Pack removeAt(int i) {
        return this.list.packs.remove(i);
    }

    /**
     * Returns one more than the largest id present, or 0 for an empty list: for example, ids 3, 7
     * and 5 give 8. Reading each id parses its pack if needed.
     */
    public final int nextId() {
        int i = -1;
        Iterator<Pack> it = this.list.packs.iterator();
        while (it.hasNext()) {
            Pack pack = it.next();
            if (i < pack.getUniqId()) {
                i = pack.getUniqId();
            }
        }
        return i + 1;
    }
}
