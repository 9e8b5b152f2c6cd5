/*
 * Immutable pair of a size and an outcome, passed to renderers when they are attached.
 */
package unnamed;

public final class RenderState {

  public final Dimensions size;
  public final Outcome info;

  public RenderState(Dimensions s, Outcome i) {
    this.size = s;
    this.info = i;
  }
}
