/*
 * The solid color group, named "solid-colors". load adds each color as a GradientItem with a name,
 * a display label and a drawer built by SolidColorDrawer.create from one int color. Items keep the
 * order of the calls, so "default" is item 0. PaletteRegistry returns that item as the default
 * selection because this group is registered first.
 */
package unnamed;

public final class SolidColorPalette extends ItemGroup {

    public SolidColorPalette() {
        super("solid-colors", "Solid Colors");
    }

    @Override
    public final void load() {

        // This call must stay first: getDefaultSelection takes item 0 of the first palette, which
        // is this entry.
        this.addColor("default", -15529466, "Default");
        // Each entry is a name, an int color passed unchanged to SolidColorDrawer.create, and a
        // label. Inserting or reordering entries changes which item sits at each index, but not
        // item 0 as long as "default" stays first.
        this.addColor("solid-612718", -10410216, "Espresso");
        this.addColor("solid-041322", -16510174, "Black Pearl");
        this.addColor("solid-AD234B", -5430453, "Geranium");
        this.addColor("solid-C0ADDB", -4149797, "Perfume");
        this.addColor("solid-FBB829", -280535, "Golden Orange");
        this.addColor("solid-FCFBE3", -197661, "Vanilla Cream");
        this.addColor("solid-0C8990", -15955568, "Blue Chill");
        this.addColor("solid-4D0135", -11730635, "Blackberry");
        this.addColor("solid-FFA4A0", -23392, "Romantic");
        this.addColor("solid-32293A", -13489862, "Blackcurrant");
        this.addColor("solid-67032D", -10026195, "Black Rose");
        this.addColor("solid-2C2133", -13885133, "Bleached Cedar");
        this.addColor("solid-496679", -11966855, "Blue Bayoux");
        this.addColor("solid-E6407C", -1687428, "Rose Petals");
        this.addColor("solid-556270", -11181456, "Gothic");
        this.addColor("solid-F02311", -1039599, "Flamenco");
        this.addColor("solid-2A8FBD", -13987907, "Glacier");
        this.addColor("solid-D8D8C0", -2565952, "Gin Fizz");
        this.addColor("solid-6CDFEA", -9642006, "Morning Sea");
        this.addColor("solid-FF6B6B", -38037, "Geraldine");
        this.addColor("solid-278A5B", -14185893, "Eucalyptus");
        this.addColor("solid-F8DB9D", -468067, "Marzipan");
        this.addColor("solid-C3FF68", -3932312, "Lime Frogs");
        this.addColor("solid-ED146F", -1239953, "Princess");
        this.addColor("solid-025D8C", -16622196, "Ocean");
        this.addColor("solid-420943", -12449469, "Affair");
        this.addColor("solid-A40802", -6027262, "Tango");
        this.addColor("solid-D31996", -2942570, "Tulip");
        this.addColor("solid-CDD7B6", -3287114, "Milky");
        this.addColor("solid-00B4FF", -16730881, "Summer Sky");
        this.addColor("solid-800F25", -8384731, "Raspberry");
        this.addColor("solid-D7217E", -2678402, "Rose Lips");
        this.addColor("solid-77CCA4", -8926044, "Cold Mint");
        this.addColor("solid-FF9999", -26215, "Coral");
        this.addColor("solid-630947", -10286777, "Grape Berries");
        this.addColor("solid-A0D4A4", -6237020, "Sea Green");
        this.addColor("solid-FF5EAA", -41302, "Pink Way");
        this.addColor("solid-F9CDAD", -406099, "Caramel");
        this.addColor("solid-6093D1", -10447919, "Danube");
        this.addColor("solid-AFBDD9", -5259815, "Pigeon Post");
        this.addColor("solid-7FAF1B", -8409317, "Permanent Green");
        this.addColor("solid-21AABD", -14570819, "Cyan Mist");
        this.addColor("solid-E3701A", -1871846, "Mars Yellow");
        this.addColor("solid-BAE4E5", -4528923, "Twilight Blue");
        this.addColor("solid-948C75", -7041931, "Warm Paper");
        this.addColor("solid-ADFF2F", -5374161, "Green Tea");
        this.addColor("solid-F5FFBE", -655426, "Australian Mint");
        this.addColor("solid-101F78", -15720584, "Sgt. Navy");
        this.addColor("solid-FFFF00", -256, "Free Yellow");
        this.addColor("solid-FEF9F0", -67088, "Egg White");
        this.addColor("solid-0B8C8F", -16020337, "Dark Cyan");
        this.addColor("solid-CAE8A2", -3479390, "Green Pale");
        this.addColor("solid-A8C0A8", -5717848, "River Green");
        this.addColor("solid-FF8800", -30720, "Orange Heat");
        this.addColor("solid-E2D8ED", -1910547, "Snuff");
        this.addColor("solid-7CB0A1", -8605535, "Acapulco");
        this.addColor("solid-017987", -16680569, "Blue Lagoon");
        this.addColor("solid-F5E9D3", -661037, "Albescent White");
        this.addColor("solid-F0F8FF", -984833, "Alice Blue");
        this.addColor("solid-E32636", -1890762, "Alizarin Crimson");
        this.addColor("solid-AF8F2C", -5271764, "Alpine");
        this.addColor("solid-A9ACB6", -5657418, "Aluminium");
        this.addColor("solid-87756E", -7899794, "Americano");
        this.addColor("solid-A397B4", -6056012, "Amethyst Smoke");
        this.addColor("solid-704A07", -9418233, "Antique Brass");
        this.addColor("solid-4FA83D", -11556803, "Green Apple");
        this.addColor("solid-2C0E8C", -13889908, "Blue Gem");
        this.addColor("solid-AF4D43", -5288637, "Apple Blossom");
        this.addColor("solid-7666C6", -9017658, "Blue Marguerite");
        this.addColor("solid-EB9373", -1338509, "Apricot");
        this.addColor("solid-014B43", -16692413, "Aquamarine Dark");
        this.addColor("solid-110C6C", -15659924, "Arapawa");
        this.addColor("solid-C6C3B5", -3750987, "Ash");
        this.addColor("solid-8A2BE2", -7722014, "Blue Violet");
        this.addColor("solid-327DA0", -13468256, "Astral");
        this.addColor("solid-283A77", -14140809, "Astronaut");
        this.addColor("solid-97CD2D", -6828755, "Atlantis");
        this.addColor("solid-0A6F75", -16093323, "Atoll");
        this.addColor("solid-314459", -13548455, "Atomic");
        this.addColor("solid-0E0E18", -15856104, "Black Pepper");
        this.addColor("solid-FFA824", -22492, "Aureoline Yellow");
        this.addColor("solid-F7C8DA", -538406, "Azalea");
        this.addColor("solid-315BA1", -13542495, "Azure Blue");
        this.addColor("solid-DA6304", -2465020, "Bamboo");
        this.addColor("solid-E3CF57", -1847465, "Banana");
        this.addColor("solid-DED717", -2173161, "Barberry");
        this.addColor("solid-292130", -14081744, "Bastille");
        this.addColor("solid-828F72", -8220814, "Battleship Gray");
        this.addColor("solid-FEF2C7", -68921, "Beeswax");
        this.addColor("solid-261105", -14282491, "Blackwood");
        this.addColor("solid-380474", -13106060, "Blue Diamond");
    }

    /**
     * Each solid color becomes a GradientItem whose drawer comes from SolidColorDrawer.create, and
     * addItem appends it to this group in call order.
     */
    private void addColor(String name, int color, String label) {
        addItem(new GradientItem(name, label,
                SolidColorDrawer.create(color)));
    }

}
