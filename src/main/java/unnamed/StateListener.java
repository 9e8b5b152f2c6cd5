/*
 * Receives each state value that StateHandler sets, starting with the initial CREATED.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(int state);

}
