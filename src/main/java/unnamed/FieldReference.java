/*
 * Holds a reflected Field and rejects null at construction, because checkNotNull throws
 * NullPointerException.
 */
package unnamed;

import android.support.v4.util.Preconditions;

import java.lang.reflect.Field;

public final class FieldReference {
    private final Field field;

    public FieldReference(Field field) {
        super();
        Preconditions.checkNotNull(field);
        this.field = field;
    }
}
