/*
 * Holds the chosen transition, the chosen decor and a ready flag. Each setter stores its value and
 * posts it through the handler: 8001 and 8002 carry the object, and 8003 carries ready in arg1 as
 * 1 or 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class ProfileDecorHolder extends WeakHandler {
    public TransitionKey profile;
    public ItemKey decor;
    private boolean ready;

    public ProfileDecorHolder(Handler handler) {
        super(handler);
    }

    public final void setProfile(TransitionKey profile) {
        this.profile = profile;
        Message msg = this.obtainMessage(8001);
        msg.obj = this.profile;
        this.send(msg);
    }

    /**
     * Returns false when nothing is stored, even for a null argument. Otherwise
     * TransitionKey.equals decides.
     */
    public final boolean matchesProfile(TransitionKey profile) {
        return this.profile != null && this.profile.equals(profile);
    }

    public final void setDecor(ItemKey decor) {
        this.decor = decor;
        Message msg = this.obtainMessage(8002);
        msg.obj = this.decor;
        this.send(msg);
    }

    public final boolean matchesDecor(ItemKey decor) {
        return this.decor != null && this.decor.equals(decor);
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
        Message msg = this.obtainMessage(8003);
        msg.arg1 = this.ready ? 1 : 0;
        this.send(msg);
    }
}
