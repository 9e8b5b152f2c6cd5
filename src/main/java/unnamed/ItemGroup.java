/*
 * Base for a named list of Labeled items filled on demand. getSize and getItem first call
 * ensureLoaded, which runs the subclass's load once and then sets loaded; load fills items through
 * addItem.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ItemGroup {
    public final String name;
    public final String description;
    public final ArrayList<Labeled> items = new ArrayList<>();
    private boolean loaded = false;
    /**
     * The id argument is stored in name and the display text in description.
     */
    public ItemGroup(String id, String name) {
        this.name = id;
        this.description = name;
    }

    public final int getSize() {
        ensureLoaded();
        return items.size();
    }

    public final Labeled getItem(int index) {
        ensureLoaded();
        return items.get(index);
    }

    protected final void addItem(Labeled item) {
        items.add(item);
    }

    /**
     * loaded is set only after load returns. A load that throws is therefore run again on the next
     * access and re-adds any items it had already added.
     */
    public final void ensureLoaded() {
        if(loaded) {
            return;
        }
        load();
        loaded = true;
    }

    public abstract void load();
}
