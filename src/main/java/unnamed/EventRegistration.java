/*
 * Ties an EventCallback to basket events of the session from IapManagerHolder through a
 * RegistrationCallback, and checks whether the cached basket holds SkuConstants.primarySku. Only a
 * non-null callback registers the listener, and release unregisters it and drops the callback.
 */
package unnamed;

public final class EventRegistration {
    private final IabEventReceiver listener;
    EventCallback callback;

    public EventRegistration() {
        this(null);
    }

    public EventRegistration(EventCallback callback) {
        this.listener = new RegistrationCallback(this);

        if(callback != null) {
            this.callback = callback;
            IapManagerHolder.getSession().register(this.listener);
        }
    }

    public final void release() {
        if(this.callback != null) {
            IapManagerHolder.getSession().unregister(this.listener);
        }

        this.callback = null;
    }

    public static boolean isFeatureEnabled() {
        return IapManagerHolder.getSession().basketCache().containsSku(SkuConstants.primarySku);
    }
}
