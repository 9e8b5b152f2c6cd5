package unnamed;

/**
 * Forwards every callback to {@link #target} when one is set.
 * Finishing or failing marks this callback as no longer active.
 */
public final class ForwardingCallback implements ResultCallback {

    /**
     * Can be null; callbacks that arrive while no target is set are dropped.
     */
    ResultCallback target;

    // state
    boolean active;

    protected ForwardingCallback() {
        this.active = true;
        this.target = null;
    }

    @Override
    public final void onProgress(final int what, final int arg1,
            final int arg2, final Object obj) {
        if(this.target != null) {
            this.target.onProgress(what, arg1, arg2, obj);
        }
    }

    @Override
    public final void onFinished() {
        this.active = false;
        if(this.target != null) {
            this.target.onFinished();
        }
    }

    @Override
    public final void onError(final Throwable error) {
        this.active = false;
        if(this.target != null) {
            this.target.onError(error);
        }
    }
}
