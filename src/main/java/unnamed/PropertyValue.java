package unnamed;

/**
 * Sets certain property to given value.
 */
public final class PropertyValue {

    /**
     * Property index on a Matrix4 and the value it gets.
     */
    public final int property;
    public final float value;

    public PropertyValue(int property, float value) {
        this.property = property;
        this.value = value;
    }
}
