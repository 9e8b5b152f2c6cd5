/*
 * Points at one channel's sample array plus the index where its data starts. Index -1 with a null
 * array marks an empty slot, which is the state both the constructor and SlotRow.clear leave.
 */
package unnamed;

public final class FloatSlot {
    public int index;
    public float[] samples;

    public FloatSlot() {
        this.set(-1, null);
    }

    public final void set(int cacheIndex, float[] cacheSamples) {
        this.index = cacheIndex;
        this.samples = cacheSamples;
    }
}
