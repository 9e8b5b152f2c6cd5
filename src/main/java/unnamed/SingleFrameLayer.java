/*
 * Extends the transformed bitmap layer with one extra attribute at slot 9. The attribute is set to
 * 0 at construction and flagged dirty whenever it is written through set.
 */
package unnamed;

public class SingleFrameLayer extends TransformedBitmapLayer {
    private final int frameCount;
    private final boolean[] dirty3;
    private final int firstIndex;
    private final int lastIndex;

    public SingleFrameLayer(String n, Frame frame, Outcome o) {
        super(n, frame, o);
        this.frameCount = 1;
        this.dirty3 = new boolean[this.frameCount];
        this.firstIndex = 9;
        // With one slot, firstIndex and lastIndex are both 9.
        this.lastIndex = firstIndex + frameCount - 1;
        for (int i = 0; i < frameCount; i++) {
            this.dirty3[i] = true;
            setUnchecked(i + firstIndex, 0F);
        }
    }

    @Override
    public final void set(int index, float value) {
        super.set(index, value);
        if (index >= firstIndex && index <= lastIndex) {
            // Subtracting firstIndex maps slot 9 to flag 0.
            this.dirty3[index - firstIndex] = true;
        }
    }
}
