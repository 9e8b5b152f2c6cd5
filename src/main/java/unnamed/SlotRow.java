/*
 * Fixed array of FloatSlots, one per channel in a SlotTable row. clear empties every slot but
 * keeps the array; release clears and then drops the array, after which clear throws
 * NullPointerException.
 */
package unnamed;

public final class SlotRow {
    public FloatSlot[] slots;

    public SlotRow(int length) {
        this.allocate(length);
    }

    public final void release() {
        this.clear();
        this.slots = null;
    }

    public final void clear() {
        for(FloatSlot slot : this.slots) {
            slot.set(-1, null);
        }
    }

    private void allocate(int length) {
        this.slots = new FloatSlot[length];

        for(int i = 0; i < length; ++i) {
            this.slots[i] = new FloatSlot();
        }
    }
}
