/*
 * Chooses a renderer for each index: index 0 gets the first, Integer.MAX_VALUE the last, and other
 * indexes cycle through the ones between. A switch detaches the old renderer before attaching the
 * new one, and repeating the same choice leaves it attached.
 */
package unnamed;

public class CyclicRendererSelector implements RendererSelector {

	private AttachableRenderer[] renderers;
	private int currentIndex;

	public CyclicRendererSelector(AttachableRenderer ... r) {
		this.renderers = r;

		// At least three are needed so the middle range is non-empty; with two, the bound passed
		// to computeIndex would be zero.
		if (this.renderers.length < 3) {
			throw new RuntimeException("<3");
		}

		this.currentIndex = -1;
	}

	@Override
	public final Renderer select(int index, RenderState state) {

		if (0 > index)
			throw new RuntimeException("<0");

		int computed;

		if (Integer.MAX_VALUE == index) {
			computed = renderers.length - 1;
		} else if (0 == index) {
			computed = 0;
		} else {
			// With five renderers the bound is 3: index 3 maps to slot 3, and index 4 wraps to
			// slot 1.
			computed = computeIndex(index - 1, renderers.length - 2) + 1;
		}

		if (computed != currentIndex) {
			if (0 <= currentIndex) {
				renderers[currentIndex].detach();
				currentIndex = -1;
			}

			currentIndex = computed;

			renderers[currentIndex].attach(state);
		}

		return renderers[currentIndex];
	}

	protected int computeIndex(int index, int bound) {
		return index % bound;
	}
}
