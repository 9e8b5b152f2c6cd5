package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Holds the selected track of the music screen and sends it as message 6601.
 */
public final class SelectionState extends WeakHandler {
    public int position;

    public SelectionState(Handler handler) {
        super(handler);
    }

    public final void setPosition(int position) {
        // The field is set first, so the handler sees the new value when it reads position.
        this.position = position;
        Message msg = obtainMessage(6601);
        msg.arg1 = position;
        this.send(msg);
    }
}
