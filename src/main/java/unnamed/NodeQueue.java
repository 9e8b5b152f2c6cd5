/*
 * List of QueueEntry objects that drain empties. drain removes entries from the front one at a
 * time and hands every non-null node to releaseNode, a no-op here that ReleasingNodeQueue
 * overrides. It finally sets entries to null, so the queue cannot be used after draining.
 */
package unnamed;

import java.util.ArrayList;

public class NodeQueue {
    public ArrayList<QueueEntry> entries;

    public NodeQueue() {
        this.entries = new ArrayList<QueueEntry>();
    }

    public final void drain() {
        // The count is read once before removal, so the loop runs exactly the starting size.
        for(int i=this.entries.size(); (i--) > 0;) {
            QueueEntry entry = this.entries.remove(0);

            if(entry != null && entry.node != null) {
                this.releaseNode(entry.node);
            }
        }

        this.entries = null;
    }

    protected void releaseNode(AudioNode node) {
        // no-op
    }
}
