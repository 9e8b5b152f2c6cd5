/*
 * AudioNode that can also be released, as ReleasingNodeQueue requires of every node it drains.
 */
package unnamed;

public interface ReleasableNode extends AudioNode {
    void release();
}
