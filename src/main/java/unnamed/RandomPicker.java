package unnamed;

import java.util.Random;

/**
 * Picks random indices below a size from a seeded generator.
 */
public final class RandomPicker {

  protected int current;
  protected final int size;
  protected final Random random;
  protected boolean avoidRepeat = false;

  public RandomPicker(int pSize, long seed, long index) {
    this.size = pSize;
    this.random = new Random(seed);

    // Negative indexes are treated as 0, and next() runs index+1 times.
    index = (index > 0) ? index : 0;
    // shuffle over random a few places to affect the outcome.
    for (int i = 0; i < index + 1; i++) {
      next();
    }

  }

  public final int getCurrent() {
    return this.current;
  }

  public final RandomPicker next() {
    int index = current;
    do {
      // Yields values 0..size-1; size 0 always gives 0.
      index = (int) Math.floor((random.nextFloat() * size));
      if (!this.avoidRepeat) {
        break;
      }
      // With size 1 or less, avoiding a repeat is impossible, so the loop exits.
      if (size <= 1) {
        break;
      }
    } while (index == current);

    current = index;
    return this;
  }

  /**
   * Applies only to later next() calls, not to the constructor's advances.
   */
  public final RandomPicker avoidRepeats() {
    this.avoidRepeat = true;
    return this;
  }

}
