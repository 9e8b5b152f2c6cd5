/*
 * Connection state for the control screen; state stays -1 until a job state is stored.
 */
package unnamed;

public final class ControllerState {
    public boolean selectionEnabled = false;
    public boolean connected = false;
    public WeakBinder<ServiceHolder> controllerRef = null;
    public int state = -1;

    public ControllerState() {
    }

    /**
     * Follows the weak binder to the service holder and returns its encoder, or null when no
     * binder is stored or the holder has been collected.
     */
    public final RenderJob getController() {
        if (controllerRef == null) {
            return null;
        }

        ServiceHolder ref = controllerRef.ref.get();
        if (ref == null) {
            return null;
        }

        return ref.encoder;
    }
}
