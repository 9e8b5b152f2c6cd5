/*
 * Two boolean queries for implementers to answer: whether it is on and whether it is locked.
 */
package unnamed;

public interface Toggleable {
    boolean isOn();

    boolean isLocked();
}
