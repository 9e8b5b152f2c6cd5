/*
 * Holds the service and its render job, setting the global active flag on construction and
 * clearing it, with both references, on release.
 */
package unnamed;

/**
 * Service context holder.
 *
 */
public final class ServiceHolder {
	public NoBindService context;
	public RenderJob encoder;

	public ServiceHolder(NoBindService fxService) {
		this.context = fxService;
		this.encoder = null;
		ActiveFlag.activate();
	}

	public final void release() {
		ActiveFlag.deactivate();
		this.context = null;
		this.encoder = null;
	}
}
