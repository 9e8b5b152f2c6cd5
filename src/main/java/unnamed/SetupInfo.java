/*
 * Plain holder for a profile key and its display label, with a package-private constructor.
 */
package unnamed;

public final class SetupInfo {
    public String key;
    public String label;

    SetupInfo() {
    }
}
