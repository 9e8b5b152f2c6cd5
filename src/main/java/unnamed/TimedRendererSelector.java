/*
 * Replaces the cyclic index with a random picker. A new value is drawn only when the requested
 * index changes, so repeated calls for the same index keep the same renderer.
 */
package unnamed;

public final class TimedRendererSelector extends CyclicRendererSelector {

  private final long durationMs;
  private final long periodMs;
  private RandomPicker timer;
  private int lastIndex;

  public TimedRendererSelector(long dur, long per, AttachableRenderer ... r) {
    super(r);

    this.durationMs = dur;
    this.periodMs = per;

    this.timer = null;
    this.lastIndex = -1;
  }

  @Override protected final int computeIndex(int index, int bound) {

    if (lastIndex != index) {
      lastIndex = index;

      if (null == timer) {
        // The picker is built lazily because the bound is only known here.
        timer = new RandomPicker(bound, durationMs, periodMs).avoidRepeats();
      }

      timer.next();
    }

    return timer.getCurrent();
  }
}
