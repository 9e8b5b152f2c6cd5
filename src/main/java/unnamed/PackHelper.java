/*
 * Keeps a reference to the PackList that creates it and does nothing else.
 */
package unnamed;

public final class PackHelper {
    final PackList list;

    protected PackHelper(PackList packList) {
        this.list = packList;
    }
}
