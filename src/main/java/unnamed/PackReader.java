/*
 * Gives indexed read access to a PackList; each accessor comes from the pack itself, which parses
 * its string on first use.
 */
package unnamed;

public final class PackReader {
    final PackList list;

    protected PackReader(PackList packList) {
        this.list = packList;
    }

    public final int size() {
        return this.list.packs.size();
    }

    public final PackAccessor getAccessor(int i) {
        return this.list.packs.get(i).getAccessor();
    }
}
