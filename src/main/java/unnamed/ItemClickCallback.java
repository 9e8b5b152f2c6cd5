/*
 * Receives the position of the row whose play icon was tapped.
 */
package unnamed;

public interface ItemClickCallback {

    void onItemSelected(int index);
}
