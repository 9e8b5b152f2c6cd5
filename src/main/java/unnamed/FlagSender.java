/*
 * Keeps an enabled flag and a repeat flag, and posts each change through the handler as a message
 * with the flag in arg1 as 1 or 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class FlagSender extends WeakHandler {
    private boolean enabled;
    private boolean repeat;

    public FlagSender(Handler handler) {
        super(handler);
    }

    /**
     * Posts two messages, 3100 and then 3102 through refresh, and both carry the new enabled
     * value. setRepeat posts only 3101.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.sendEnabled();
        this.refresh();
    }

    private void sendEnabled() {
        Message msg = this.obtainMessage(3100);
        msg.arg1 = this.enabled ? 1 : 0;
        this.send(msg);
    }

    public final void setRepeat(boolean repeat) {
        this.repeat = repeat;
        this.sendRepeat();
    }

    private void sendRepeat() {
        Message msg = this.obtainMessage(3101);
        msg.arg1 = this.repeat ? 1 : 0;
        this.send(msg);
    }

    private void refresh() {
        this.sendFlag(this.enabled);
    }

    private void sendFlag(boolean flag) {
        Message msg = this.obtainMessage(3102);
        msg.arg1 = flag ? 1 : 0;
        this.send(msg);
    }
}
