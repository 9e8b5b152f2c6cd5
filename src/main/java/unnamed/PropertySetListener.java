package unnamed;

/**
 * Sets a matrix property to a fixed value.
 */
final class PropertySetListener implements im {

    final PropertyAnimationBuilder builder;
    final int propertyId;
    final float value;

    PropertySetListener(PropertyAnimationBuilder builder, int propertyId, float value) {
        this.builder = builder;
        this.propertyId = propertyId;
        this.value = value;
    }

    @Override
    public final void a(ia<?> tween) {
        // Writes the value at the tween's point with no interpolation.
        final Matrix4 matrix = (Matrix4) tween.i;
        matrix.set(propertyId, value);
    }
}
