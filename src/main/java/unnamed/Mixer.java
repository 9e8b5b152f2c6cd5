/*
 * Mixes several source nodes into a target node's chunk for one span. mix renders every source and
 * records each returned chunk's per-channel arrays and offset in a SlotTable row and a Binding. It
 * then renders the target and overwrites the target's samples with the weighted sum. Finally each
 * source discards its span and the rows are cleared. The table and Binding array are sized to the
 * source count, built on first use and rebuilt only when the count grows; release drops both.
 */
package unnamed;

public final class Mixer {
    protected final AudioFormat format;
    protected SlotTable buffers;
    protected Binding[] slots;

    public Mixer(AudioFormat format) {
        this.format = format;
        this.buffers = null;
        this.slots = null;
    }

    /**
     * After release, the next mix allocates a fresh table.
     */
    public final void release() {
        this.slots = null;

        if(this.buffers != null) {
            this.buffers.release();
            this.buffers = null;
        }
    }

    /**
     * A null span returns null before any node is rendered.
     */
    public final AudioChunk mix(AudioNode target, TimeSpan span, NodeQueue sources) {
        if(span == null) {
            return null;
        }

        if(this.buffers == null) {
            this.allocate(sources.entries.size());
        }
        else if(sources.entries.size() > this.buffers.rows.length) {
            this.buffers.release();
            this.slots = null;
            this.allocate(sources.entries.size());
        }

        AudioNode child = null;
        AudioChunk buffer = null;
        // Counts sources that returned a chunk. Those chunks are packed into rows 0..nValid-1, so
        // a null render leaves no empty row for accumulate to read.
        int nValid = 0;

        for(int i=0, n=sources.entries.size(); i < n; ++i) {
            child = sources.entries.get(i).node;
            buffer = child.render(span);

            if(buffer != null) {
                SlotRow row = this.buffers.rows[nValid];

                // Each row has format.channels slots, so a chunk with a different channel count
                // throws here.
                if(row.slots.length == buffer.channels.size()) {
                    for(int ch = 0; ch < row.slots.length; ++ch) {
                        // The stored offset lets accumulate read sample i of the span at offset +
                        // i in the source's own array.
                        row.slots[ch].set((int)buffer.span.offset, buffer.channels.get(ch));
                    }
                }
                else {
                    throw new RuntimeException("todo");
                }

                this.slots[nValid].bind(child, buffer);
                ++nValid;
            }
        }

        // The target is rendered after all sources, and its chunk is both the destination and the
        // return value.
        buffer = target.render(span);

        if(buffer == null) {
            throw new RuntimeException("null target access");
        }
        else {
            this.accumulate(nValid, buffer);
            this.recycle(nValid);
            return buffer;
        }
    }

    private void allocate(int nSlots) {
        this.buffers = new SlotTable(nSlots, this.format.channels);
        this.slots = new Binding[nSlots];

        for(int i=0; i < nSlots; ++i) {
            this.slots[i] = new Binding();
        }
    }

    /**
     * For each channel and frame, writes the sum of every source's sample times 0.777 into the
     * target array, replacing what render put there. Example: two sources at 0.5 give 0.777, and
     * with no sources every frame becomes 0. Each source array must reach at least its offset plus
     * the target's length.
     */
    private void accumulate(int nSources, AudioChunk dest) {
        int length = dest.span.length;
        int offset = (int)dest.span.offset;
        float mixCoefficient = 0.777f;

        for(int ch=0; ch < this.format.channels; ++ch) {
            float[] fp = dest.channels.get(ch);
            float mix;

            for(int i=0; i < length; ++i) {
                mix = 0;

                for(int si=0; si < nSources; ++si) {
                    int t = this.buffers.rows[si].slots[ch].index + i;
                    mix += this.buffers.rows[si].slots[ch].samples[t] * mixCoefficient;
                }

                fp[i + offset] = mix;
            }
        }
    }

    /**
     * Must run after accumulate. It tells each node to discard its span, unbinds the Binding and
     * clears the row's array references, which accumulate would otherwise still need.
     */
    private void recycle(int nSources) {
        for(int si=0; si < nSources; ++si) {
            this.slots[si].node.discard(this.slots[si].output.span);
            this.slots[si].bind(null, null);
            this.buffers.clearRow(si);
        }
    }
}
