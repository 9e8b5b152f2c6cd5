/*
 * Defines the built-in "sample-gradients" group: load registers each gradient once, in written
 * order, as a GradientItem. The primary layer is a solid colour, a linear or radial gradient, or a
 * CompositeOverlay, and the optional secondary layer is one of the same kinds.
 * ItemGroup.ensureLoaded runs load lazily on the first getSize or getItem, so this order is also
 * the index order of getItem. Every gradient pairs a colour array with a stop-position array of
 * equal length whose positions rise from 0 to 1.
 */
package unnamed;

import android.graphics.PointF;

public final class GradientCategory extends ItemGroup {
    /**
     * The first argument becomes ItemGroup.name and the second becomes its description.
     */
    public GradientCategory() {
        super("sample-gradients","Gradients");
    }

    @Override
    public final void load() {
        // Each vignette pairs a base layer with a radial gradient running from Overlay.CENTER to
        // Overlay.BOTTOM_RIGHT, with three colours at stops 0, 0.5 and 1.
        addDualGradient("dark-vignette", "Dark Vignette", SolidColorDrawer.create(0xFF130A06),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x11130A06, 0xFA130A06}, new float[]{0.0f, 0.5f, 1.0f}));
        // Unlike the other vignettes, this base is itself a two-stop radial gradient rather than a
        // solid colour.
        addDualGradient("light-vignette", "Light Vignette",
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0xFFFEF9F0, 0xFFFBFBF9}, new float[]{0.0f, 1.0f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x00FFFFFF, 0xCCFFFFFF}, new float[]{0.0f, 0.5f, 1.0f}));
        addDualGradient("rose-vignette", "Rose Vignette", SolidColorDrawer.create(0xFFE6407C),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x00FFF7F5, 0xEEFFA4A0}, new float[]{0.0f, 0.5f, 1.0f}));
        addDualGradient("flame-vignette", "Flame Vignette", SolidColorDrawer.create(0xFFFF8800),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x00FEF7F6, 0xE0F02311}, new float[]{0.0f, 0.5f, 1.0f}));
        addDualGradient("cold-vignette", "Cold Vignette", SolidColorDrawer.create(0xFFF0F8FF),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x00F7FDFD, 0xD02A8FBD}, new float[]{0.0f, 0.5f, 1.0f}));
        addDualGradient("x-vignette", "X Vignette", SolidColorDrawer.create(0xFFC6C3B5),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT, new int[]{0, 0x00F7C8DA, 0xEE014B43}, new float[]{0.0f, 0.5f, 1.0f}));
        // Linear gradients here run between the Overlay.TOP_LEFT and Overlay.BOTTOM_LEFT points.
        // Three colours need three stop positions, so adding a colour means adding a position too.
        addDualGradient("green-mist", "Green Mist",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFFADFF2F, 0xFFC3FF68, 0xFF278A5B},
                        new float[]{0, .618034f, 1}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x70CAE8A2},
                        new float[]{0, 1}));
        // Both layers of this entry are linear gradients, and the secondary uses the same stop
        // positions as the primary.
        addDualGradient("jets", "Jets",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFF00B4FF, 0xFF6CDFEA, 0xFFFEF9F0},
                        new float[]{0, .618034f, 1}),
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0x00000000, 0x00FFFFFF, 0x00FFFFFF},
                        new float[]{0, .618034f, 1}));
        // Nine colours match nine stops. The radial overlay repeats the same colour at 0 and 0.85,
        // so it changes only over the last segment.
        addDualGradient("evening-sky", "Evening",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFFA0B3B7, 0xFFB8C4C4, 0xFFC4CEC5, 0xFFD2D6C7, 0xFFDBDAC6, 0xFFE5D5B1, 0xFFE9CD9B, 0xFFE9C587, 0xFFE5B875},
                        new float[]{0, .2f, .35f, .5f, .6f, .8f, .9f, .95f, 1f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x00000000, 0x11000000},
                        new float[]{0, .85f, 1f}));
        // Same nine-stop layout as Evening, but the overlay's last segment starts at 0.9.
        addDualGradient("smoke-1", "Smoke",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFFB2CBC7, 0xFFB9CBBF, 0xFFBAC7B5, 0xFFBEC2AB, 0xFFBEBB9F, 0xFFB7A389, 0xFFA9937C, 0xFF9F8A75, 0xFF978473},
                        new float[]{0, .2f, .35f, .5f, .6f, .8f, .9f, .95f, 1f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x00000000, 0x11000000},
                        new float[]{0, .9f, 1f}));
        // Seven colours, seven stops. The stops crowd toward 1, so the colour changes fastest near
        // the end of the gradient.
        addDualGradient("sunrise-1", "Outbreak",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFF030B18, 0xFF051427, 0xFF042642, 0xFF104267, 0xFF2E6383, 0xFF4E778D, 0xFF5E7D8F},
                        new float[]{0, .4f, .65f, .8f, .9f, .95f, 1f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x00000000, 0x11000000},
                        new float[]{0, .9f, 1f}));
        // Nine colours against nine stops, with the spacing tightening toward 1.
        addDualGradient("sunrise-2", "Aurora",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFF51567C, 0xFF64688E, 0xFF9590B0, 0xFFC2B2BD, 0xFFF4C49F, 0xFFFFB166, 0xFFFF934A, 0xFFF07F47, 0xFFDC6D42},
                        new float[]{0, .1f, .4f, .6f, .8f, .9f, .95f, .975f, 1f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x00000000, 0x11000000},
                        new float[]{0, .9f, 1f}));
        // A single-gradient entry, so GradientItem stores null as its secondary layer.
        addSingleGradient("gold-1", "Golden Days",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFFFDFF88, 0xFFFFEC76, 0xFFE9BF49, 0xFFCAA02A, 0xFFCDA22F, 0xFFCFA431, 0xFFD1A731},
                        new float[]{0, .3f, .6f, .8f, .9f, .95f, 1f}));
        addDualGradient("gold-2", "Golden Hair",
                new GradientRectDrawer(Overlay.TOP_LEFT, Overlay.BOTTOM_LEFT,
                        new int[]{0xFFFFDC5A, 0xFFFED639, 0xFFFDEF74, 0xFFFABF19, 0xFFF39708, 0xFFE58304, 0xFFE37F05},
                        new float[]{0, .1f, .35f, .6f, .8f, .9f, 1f}),
                new RadialGradientBackground(Overlay.CENTER, Overlay.BOTTOM_RIGHT,
                        new int[]{0x00000000, 0x33FDEF74},
                        new float[]{0, 1f}));
        // This gradient runs from Overlay.BOTTOM_LEFT to Overlay.TOP_RIGHT instead of the
        // TOP_LEFT-to-BOTTOM_LEFT pair used elsewhere.
        addSingleGradient("forest-2", "Zen",
                new GradientRectDrawer(Overlay.BOTTOM_LEFT, Overlay.TOP_RIGHT,
                        new int[]{0xFFD0CAB0, 0xFFB2A578, 0xFF978150, 0xFF906224, 0xFF894901},
                        new float[]{0, .25f, .5f, .75f, 1f}));
        // The one layer is a CompositeOverlay built from a solid colour and two radial gradients
        // whose points are explicit PointF values instead of named Overlay points.
        addSingleGradient("sun-1", "Desert Sun",
                new CompositeOverlay (
                        SolidColorDrawer.create(0xFFFFC76D),
                        new RadialGradientBackground(new PointF(.5f, .2f), Overlay.BOTTOM_RIGHT,
                                new int[]{0xBBFFFFFF, 0x07FFFFFF, 0x00FFFFFF},
                                new float[]{0f, .75f, 1f}),
                        new RadialGradientBackground(Overlay.CENTER, new PointF(.5f,.1f),
                                new int[]{  0x33FFFFFF, 0x00FFFFFF },
                                new float[] {   0,      1       })
                ));
    }

    /**
     * Delegates with a null secondary layer.
     */
    private void addSingleGradient(String id, String name, Overlay layer) {
        addDualGradient(id,name,layer,null);
    }

    /**
     * Each call appends exactly one GradientItem. The id becomes its getName value and the display
     * text its description. ItemKey compares items by getName, so entries sharing an id match
     * there.
     */
    private void addDualGradient(String id, String name, Overlay primary, Overlay secondary) {
            addItem(new GradientItem(id, name, primary, secondary));
    }
}
