/*
 * Defines the "sample-textures" group: load adds four TextureItems, each with a LayerStack. Slot 0
 * holds the icon PNG through CachedAssetProvider, and slot 1 holds either one background PNG or an
 * SVG background and foreground pair through SvgProvider. Asset paths are built from the id: "vd1"
 * gives decor/sample-textures/vd1_ic.png, with vd1_bg.svg and vd1_fg.svg in the same folder.
 */
package unnamed;

public final class TextureCategory extends ItemGroup {
    public TextureCategory() {
        super("sample-textures","Textures");
    }

    @Override
    public final void load() {
        addSvgTexture("vd1", "Valentine");
        addSvgTexture("undersea1", "Undersea");
        addSimpleTexture("sample3", "Reflection");
        addSimpleTexture("sample4", "Forest Lake");
    }

    /**
     * Neither slot gets a secondary provider, so TextureItem.createSecondaryRenderer returns null
     * for these items.
     */
    private void addSimpleTexture(String id, String name) {
        this.addItem(new TextureItem(id, name,
            new LayerStack()
                .setLayer(0, new LayerPair(CachedAssetProvider.of(iconPath(id))))
                .setLayer(1, new LayerPair(CachedAssetProvider.of(backgroundPngPath(id)))))
        );
    }

    /**
     * Slot 1's secondary is the foreground SVG, which createSecondaryRenderer uses.
     */
    private void addSvgTexture(String id, String name) {
        this.addItem(new TextureItem(id, name, new LayerStack()
                .setLayer(0, new LayerPair(CachedAssetProvider.of(iconPath(id))))
                .setLayer(1, new LayerPair(
                        SvgProvider.of(backgroundSvgPath(id)),
                        SvgProvider.of(foregroundSvgPath(id)))))
        );
    }

    private static String iconPath(String id) { return "decor/" + "sample-textures" + "/" + id + "_ic.png"; }
    private static String backgroundPngPath(String id) { return "decor/" + "sample-textures" + "/" + id + "_bg.png"; }
    private static String backgroundSvgPath(String id) { return "decor/" + "sample-textures" + "/" + id + "_bg.svg"; }
    private static String foregroundSvgPath(String id) { return "decor/" + "sample-textures" + "/" + id + "_fg.svg"; }
}
