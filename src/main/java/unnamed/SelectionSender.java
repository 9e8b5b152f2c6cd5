/*
 * Tracks a selected position and a hidden flag, and posts their changes through the handler.
 * Message 5501 carries the position in arg1, and 5502 carries a visibility flag in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class SelectionSender extends WeakHandler {
    /**
     * Starts at 0, so hasSelection is true before any setSelected, and -1 means no selection.
     */
    public int selected;
    public int lastIndex;
    public int sortOrder;
    public boolean hidden;

    public SelectionSender(Handler handler) {
        super(handler);
    }

    public final void setSelected(int selected) {
        this.selected = selected;
        this.sendSelected();
    }

    private void sendSelected() {
        Message msg = this.obtainMessage(5501);
        msg.arg1 = this.selected;
        this.send(msg);
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
        // Sends the inverse: hiding posts arg1 0, and showing posts 1.
        this.sendHidden(!this.hidden);
    }

    private void sendHidden(boolean hidden) {
        Message msg = this.obtainMessage(5502);
        msg.arg1 = hidden ? 1 : 0;
        this.send(msg);
    }

    public final boolean hasSelection() {
        return -1 != this.selected;
    }
}
