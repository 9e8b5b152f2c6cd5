/*
 * Ordered list of palette groups. Index lookups go straight to the ArrayList, so an out-of-range
 * index throws IndexOutOfBoundsException.
 */
package unnamed;

import java.util.ArrayList;

public final class PaletteList {

    public final ArrayList<ItemGroup> palettes
            = new ArrayList<>();

    protected PaletteList() {}

    protected final ItemGroup getPalette(int index) {
        return palettes.get(index);
    }

    protected final void addPalette(ItemGroup palette) {
        palettes.add(palette);
    }
}
