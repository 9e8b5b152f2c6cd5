/*
 * Keeps an ordered list of Pack objects that is built from, and written back to, a JSON array of
 * packed strings. Read access goes through a shared PackReader and changes go through a
 * PackEditor. Asking for the editor sets a modified flag that stays set until clearModified is
 * called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class PackList {
    protected boolean modified;
    protected ArrayList<Pack> packs;
    protected final PackReader reader = new PackReader(this);
    protected final PackHelper packHelper = new PackHelper(this);
    protected final PackEditor editor = new PackEditor(this);

    public PackList() {
        this((String) null);
    }

    /**
     * A null string gives an empty list; each array element becomes a Pack that stays unparsed
     * until it is read.
     */
    public PackList(String str) {
        this.packs = new ArrayList<>();
        if (str != null) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    this.packs.add(new Pack(jSONArray.getString(i)));
                }
            } catch (JSONException e) {
                throw new ProjectFailedException();
            }
        }
        this.modified = false;
    }

    public final boolean isModified() {
        return this.modified;
    }

    public final void clearModified() {
        this.modified = false;
    }

    /**
     * An empty list cannot be serialized and throws.
     */
    public final String toJsonString() {
        if (this.packs.size() == 0) {
            throw new ProjectFailedException("Empty list");
        }
        JSONArray jSONArray = new JSONArray();
        Iterator<Pack> it = this.packs.iterator();
        while (it.hasNext()) {
            jSONArray.put(it.next().getPacked());
        }
        return jSONArray.toString();
    }

    public final PackReader getReader() {
        return this.reader;
    }

    /**
     * Sets the flag even if the editor is then not used.
     */
    public final PackEditor edit() {
        this.modified = true;
        return this.editor;
    }
}
