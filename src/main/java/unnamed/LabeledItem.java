/*
 * Base item storing a name and a description, with "???" standing in for a null description; each
 * instance also creates its own extras Bundle.
 */
package unnamed;

import android.os.Bundle;

public class LabeledItem implements Labeled {
    /**
     * Shared 0.95-by-0.95 scale that GradientItem and TextureItem pass as their style and
     * StyleResolver returns for other items.
     */
    public static final ScaleFactors defaultStyle = new ScaleFactors(0.95f, 0.95f);
    private final String name;
    public final String description;
    private final Bundle extras;

    public LabeledItem(String name, String description) {
        this.name = name;
        this.description = description != null ? description : "???";
        this.extras = new Bundle();
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final  String getDescription() {
        return description;
    }
}
