/*
 * Builds the palette list and resolves a palette name plus an item name to an ItemKey.
 * createPalettes adds three groups in a fixed order, with solid colors first, so that group's
 * first item becomes the default selection. findSelection searches only the named group by item
 * name and returns null on any miss; findSelectionOrDefault then falls back to the default.
 */
package unnamed;

public final class PaletteRegistry {

    public static PaletteList createPalettes() {
        PaletteList palettes = new PaletteList();

        palettes.addPalette(new SolidColorPalette());
        palettes.addPalette(new GradientCategory());
        palettes.addPalette(new TextureCategory());

        return palettes;
    }

    public static ItemGroup getPalette(int index, PaletteList paletteList) {
        return paletteList.getPalette(index);
    }

    public static ItemKey getDefaultSelection(
            PaletteList paletteList) {
        // Throws ProjectFailedException when there is no list, the list has no palettes, or the
        // first palette reports size 0.
        if(paletteList == null || paletteList.palettes.size() <= 0
                || paletteList.getPalette(0).getSize() <= 0) {
            throw new ProjectFailedException();
        }
        ItemGroup group = paletteList.getPalette(0);
        return new ItemKey(group.name, group.getItem(0));
    }

    public static ItemKey findSelection(
            String palette,
            String item,
            PaletteList paletteList) {

        if(palette == null ||
                item == null ||
                paletteList == null) {
            return null;
        }

        Labeled itemFound = null;

        ItemGroup group = findPalette(palette, paletteList);
        if(group != null) {
            // The group's items are loaded before they are searched.
            group.ensureLoaded();
            if (item != null) {
                for (Labeled v : group.items) {
                    if (item.equals(v.getName())) {
                        itemFound = v;
                        break;
                    }
                }
            }
        }

        return itemFound != null ?
                new ItemKey(palette, itemFound) : null;
    }

    public static ItemKey findSelectionOrDefault(
            String palette,
            String item,
            PaletteList paletteList) {

        // find it or get the default
        ItemKey selection = findSelection(palette, item, paletteList);
        // Any failed lookup, including a null palette or item name, falls back to the default,
        // which itself throws when the first palette is empty.
        return selection != null ? selection : getDefaultSelection(paletteList);
    }

    public static ItemGroup findPalette(
            String paletteName,
            PaletteList paletteList) {

        ItemGroup itemGroup = null;

        // A null name matches nothing. paletteList must be non-null here, because unlike
        // findSelection this method does not check it.
        if(paletteName != null) {
            for(ItemGroup p : paletteList.palettes) {
                if(paletteName.equals(p.name)){
                    itemGroup = p;
                    break;
                }
            }
        }

        return itemGroup;
    }

}
