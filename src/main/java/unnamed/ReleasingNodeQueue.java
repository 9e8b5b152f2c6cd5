/*
 * During drain, casts each non-null node to ReleasableNode and calls release; a node of another
 * type throws ClassCastException.
 */
package unnamed;

public final class ReleasingNodeQueue extends NodeQueue {
    @Override
    protected final void releaseNode(AudioNode instance) {
        if(instance != null) {
            ((ReleasableNode)instance).release();
        }
    }
}
