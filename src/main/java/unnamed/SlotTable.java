/*
 * Grid of FloatSlots: rowCount SlotRows of colCount slots each, which Mixer uses as one row per
 * source and one column per channel. clearRow empties one row for reuse. release clears every row,
 * releases each row's slot array and drops the rows, so the table cannot be used afterwards.
 */
package unnamed;

public final class SlotTable {
    public SlotRow[] rows;

    public SlotTable(int nSlots, int nChannels) {
        this.allocate(nSlots, nChannels);
    }

    public final void release() {
        this.releaseRows();

        for(SlotRow row : this.rows) {
            row.release();
        }

        this.rows = null;
    }

    private void releaseRows() {
        for(int i = 0; i < this.rows.length; ++i) {
            this.clearRow(i);
        }
    }

    /**
     * The index must be below rows.length, or the array access throws.
     */
    public final void clearRow(int index) {
        this.rows[index].clear();
    }

    private void allocate(int rowCount, int colCount) {
        this.rows = new SlotRow[rowCount];

        for(int i = 0; i < rowCount; ++i) {
            this.rows[i] = new SlotRow(colCount);
        }
    }
}
