/*
 * Extends the alpha layer with three attributes at slots 8 to 10. Each is set to 0 at construction
 * and marked dirty in its own flag when written through set.
 */
package unnamed;

public class TripleFrameLayer extends AlphaBitmapLayer {
    private final int firstIndex;
    private final int lastIndex;
    private final int frameCount;
    private final boolean[] dirty2;

    public TripleFrameLayer(String n, Frame frame, Outcome o) {
        super(n, frame, o);
        this.frameCount = 3;
        this.dirty2 = new boolean[this.frameCount];
        this.firstIndex = 8;
        this.lastIndex = firstIndex + frameCount - 1;

        for (int i = 0; i < frameCount; i++) {
            this.dirty2[i] = true;
            setUnchecked(i + firstIndex, 0F);
        }
    }

    @Override
    public final void set(int index, float value) {
        super.set(index, value);
        // Example: set(9, v) marks dirty2[1]. Slot 7 is still handled by the parent's alpha flag.
        if (index >= firstIndex && index <= lastIndex) {
            this.dirty2[index - firstIndex] = true;
        }
    }
}
