/*
 * Wraps a single asset path string, read through its package-visible field.
 */
package unnamed;

public final class AssetName {
    final String path;

    AssetName(String p) {
        this.path = p;
    }
}
