/*
 * Binds a renderer to a render state: attach stores the state before onAttach runs, and detach
 * runs onDetach before clearing it, so both hooks can read it.
 */
package unnamed;

public abstract class AttachableRenderer implements Renderer {

	protected RenderState state;

	protected final void attach(RenderState st) {
		this.state = st;
		onAttach();
	}

	protected final void detach() {
		onDetach();
		this.state = null;
	}

	protected final boolean isAttached() {
		return null != this.state;
	}

	protected void onAttach() {
	}

	protected void onDetach() {
	}
}
