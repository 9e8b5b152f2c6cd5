/*
 * Callback that receives a permission request's code, the requested permission names and their
 * grant results.
 */
package unnamed;

public interface PermissionResultListener{
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
