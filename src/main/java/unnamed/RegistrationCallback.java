/*
 * Forwards basket sync events to the owning registration's callback. It reads the callback on each
 * event, so events after release are dropped.
 */
package unnamed;

final class RegistrationCallback extends IabEventReceiver {
    final EventRegistration owner;

    RegistrationCallback(EventRegistration owner) {
        this.owner = owner;
    }

    @Override
    public final void onBasketSynced() {
        if(this.owner.callback != null) {
            this.owner.callback.onSettingsChanged();
        }
    }
}
