/*
 * Returns the renderer to use for a given index and render state.
 */
package unnamed;

public interface RendererSelector {

	Renderer select(int index, RenderState state);
}
