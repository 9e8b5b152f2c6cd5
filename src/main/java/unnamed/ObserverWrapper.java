/*
 * setActive returns at once when the flag is unchanged. Otherwise it flips the flag and passes c's
 * result, plus one on activation or minus one on deactivation, to a. data.a() runs only if c
 * returned zero before the change and the wrapper is now active. data.b() runs only if c returns
 * zero afterward and the wrapper is now inactive. version starts at -1.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public abstract class ObserverWrapper {

    final LiveData data;
    public final LifecycleOwner owner;

    protected ObserverWrapper(LiveData data, LifecycleOwner owner) {
        this.data = data;
        this.version = -1;
        this.owner = owner;
    }

    public boolean active;

    public final void setActive(boolean isActive) {
        if (isActive == active) {
            return;
        }
        active = isActive;
        boolean wasInactive = LiveData.c(this.data) == 0;
        LiveData.a(this.data, LiveData.c(this.data) + (active ? 1 : -1));
        if (wasInactive && active) {
            this.data.a();
        }
        if (LiveData.c(this.data) == 0 && !active) {
            this.data.b();
        }
        if (active) {
            LiveData.a(this.data, this);
        }
    }

    public boolean acceptsEvent(LifecycleOwner2 lifecycle) {
        return false;
    }

    public abstract boolean shouldBeActive();

    public int version;

    public void onActive() {
    }

}
