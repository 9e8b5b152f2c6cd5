/*
 * State shared by a TimelineConfigurer and AudioRenderAdapter: the span cursor, the current span,
 * the playlist, the optional transition and the render config. addTrack keeps the playlist ordered
 * by priority.
 */
package unnamed;

public final class TimelineBuilder
{
    SpanCursor mixer;
    TimeSpan cursor;
    ReleasingNodeQueue playlist;
    TransitionInfo transition;
    final RenderConfig config;

    public TimelineBuilder(RenderConfig c)
    {
        this.config = c;
    }

    public final void addTrack(String id, ReleasableNode node, int priority)
    {
        // Entries stay sorted by priority; an entry with the same priority is replaced
        NodeQueue queue = this.playlist;
        QueueEntry entry = new QueueEntry(id, priority, node);
        int size = queue.entries.size();
        int index = 0;
        if (size > 0) {
            int insertAt = 0;
            while (true) {
                // insertAt ends just past the last entry with a lower priority: with [1000, 1002],
                // adding 1001 inserts at 1, and adding 1002 replaces that entry.
                if (index >= size) {
                    index = insertAt;
                    break;
                }
                int entryPriority = queue.entries.get(index).priority;
                if (priority == entryPriority) {
                    queue.entries.set(index, entry);
                    // -1 marks a replacement, so nothing is inserted below.
                    index = -1;
                    break;
                }
                if (priority > entryPriority) {
                    insertAt = index + 1;
                }
                index++;
            }
        }
        if (index >= 0) {
            queue.entries.add(index, entry);
        }
    }
}
