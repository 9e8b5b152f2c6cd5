/*
 * Two queries for whether the EEA consent requirement applies or not.
 */
package unnamed;

public interface ConsentFlags {
    boolean isEeaRequired();

    boolean isNotEeaRequired();
}
