/*
 * Buckets the VM's maximum heap into tier 0, 1 or 2.
 */
package unnamed;

/**
 * Tier til at vurdere memory.
 */
public final class MemoryTier {
  public static int getTier() {
    try {
      // Heap in MiB: for example 192 gives tier 1 and 256 gives tier 2, while any exception gives
      // 0.
      long maxMemory = (long) (Runtime.getRuntime().maxMemory()
          / 1048576f);
      if (maxMemory < 60) {
        return 0;
      } else if (maxMemory < 250) {
        return 1;
      } else {
        return 2;
      }
    } catch (Exception e) {
      return 0;
    }
  }
}
