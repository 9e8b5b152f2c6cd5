/*
 * Holds mutable counters for one tracked run; limit is fixed at construction and everything else
 * is restored by reset().
 */
package unnamed;

/**
 * Mutable tracking state with a fixed limit.
 */
public final class TrackingState {
  public boolean active;
  public int index;
  public int count;
  public long startTime;
  public int position;

  public final int limit;

  public TrackingState(int limit) {
    this.limit = limit;
    reset();
  }

  public TrackingState() {
    this(0);
  }

  /**
   * -1 marks index, position and startTime as unset.
   */
  public final void reset() {
    this.count = 0;
    this.startTime = -1;
    this.index = -1;
    this.position = -1;
    this.active = false;
  }

}
