/*
 * Returns its one renderer for every index and attaches it with the first state it sees; later
 * states are ignored while it stays attached.
 */
package unnamed;

/**
 * Selector with a single renderer assigned.
 */
public final class SingleRendererSelector implements RendererSelector {

  private AttachableRenderer renderer;

  public SingleRendererSelector(AttachableRenderer r) {

    this.renderer = r;
  }

  @Override
	public final Renderer select(int index, RenderState state) {

    if (!renderer.isAttached()) {
      renderer.attach(state);
    }

    return renderer;
  }
}
