/*
 * Keeps offset, scale, rotation and pivot in Matrix4 slots 0 to 6. reset rebuilds the android
 * Matrix from them only after one of those slots has changed, and otherwise returns the cached
 * matrix.
 */
package unnamed;

import android.graphics.Matrix;

public abstract class MatrixAttribute extends LockableAttribute {

    private final Matrix matrix;

    protected boolean dirty;

    public MatrixAttribute(String key) {
        super(key);

        this.matrix = new Matrix();
        this.matrix.reset();
        // Starting dirty forces the first reset call to build the matrix from the initial values.
        this.dirty = true;

        // indices: 0/1 offset, 2/3 scale, 4 rotation, 5/6 pivot
        setUnchecked(0, 0f);
        setUnchecked(1, 0f);

        setUnchecked(2, 1f);
        setUnchecked(3, 1f);

        setUnchecked(4, 0f);

        setUnchecked(5, 0f);
        setUnchecked(6, 0f);
    }


    @Override
    public void set(int index, float value) {
        super.set(index, value);

        // Only slots 0 to 6 feed the matrix, so writes to other indices leave the cached matrix as
        // it is.
        if (index >= 0 && index <= 6) {
            dirty = true;
        }
    }


    /**
     * Scales and rotates about the pivot, then moves the pivot to the origin, then applies the
     * offset. With pivot (50,50), scale 2 and no rotation or offset, the point (100,50) goes to
     * (150,50) and then to (100,0).
     */
    protected final Matrix reset() {
        if (this.dirty) {

            this.matrix.reset();
            this.matrix.postScale(get(2), get(3), get(5), get(6));
            this.matrix.postRotate(get(4), get(5), get(6));
            this.matrix.postTranslate(-get(5), -get(6));
            this.matrix.postTranslate(get(0), get(1));

            this.dirty = false;
        }

        return this.matrix;
    }


    /**
     * Sets the pivot to the center of the given size.
     *
     * @param attribute the attribute to configure.
     * @param size      the size whose center is used.
     */
    public static void setPivot(MatrixAttribute attribute, Dimensions size) {
        // Integer halving rounds odd sizes down, so a width of 101 gives a pivot x of 50.
        attribute.set(5, size.width >> 1);
        attribute.set(6, size.height >> 1);
    }

    public static void setMatrixValues(MatrixAttribute attribute, ScaleFactors scaleFactors) {
        attribute.set(0, scaleFactors.offsetX);
        attribute.set(1, scaleFactors.offsetY);

        attribute.set(2, scaleFactors.scaleX);
        attribute.set(3, scaleFactors.scaleY);

        // The skew value is stored in slot 4, which reset uses as the rotation in degrees.
        attribute.set(4, scaleFactors.skew);
    }
}
