/*
 * Outcome callbacks that the host of the storage permission fragment must implement.
 */
package unnamed;

public interface PermissionCallback {
    void onPermissionDenied();

    void onPermissionGranted();
}
