/*
 * Base for registrable transition options: getKey returns the name given to the constructor, and
 * each instance gets its own empty Bundle of options.
 */
package unnamed;

import android.os.Bundle;

public abstract class TransitionOption implements NamedItem {
    private final String transitionName;
    public final Bundle options = new Bundle();

    public TransitionOption(String transitionName) {
        this.transitionName = transitionName;
    }

    @Override
    public final String getKey() {
        return this.transitionName;
    }
}
