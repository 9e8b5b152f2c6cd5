/*
 * Holds the control screen's status flags and turns visibility and position changes into messages
 * through the WeakHandler base. Message 7000 carries arg1 1 or 0 for visibility, and message 7001
 * carries the position in arg1, which is what ControlFragmentHandler reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ControlStatusSender extends WeakHandler {
    public boolean running;
    public boolean ready;
    public boolean visible;
    public boolean active;
    public boolean paused;
    public String label;
    public int level;
    private int position;

    public ControlStatusSender(Handler handler) {
        super(handler);
    }

    public final void setLabel(String label) {
        this.label = new String(label);
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        this.sendVisibilityUpdate();
    }

    /**
     * Sends only when the value changes, and position starts at 0, so a first setPosition(0) sends
     * nothing; setVisible, by contrast, always sends.
     */
    public final void setPosition(int position) {
        int original = this.position;
        this.position = position;
        if (this.position != original) {
            this.sendPositionUpdate();
        }

    }

    private void sendPositionUpdate() {
        Message message = this.obtainMessage(7001);
        message.arg1 = this.position;
        send(message);
    }

    private void sendVisibilityUpdate() {
        Message message = this.obtainMessage(7000);
        message.arg1 = this.visible ? 1 : 0;
        send(message);
    }
}
