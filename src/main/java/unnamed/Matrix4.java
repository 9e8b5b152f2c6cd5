/*
 * Holds sixteen floats, zeroed at construction, that are read and written by flat index; an index
 * outside 0 to 15 throws.
 */
package unnamed;

public class Matrix4 {

	protected final float[] values;

	public Matrix4() {
		values = new float[16]; reset();
	}

	public void set(int index, float value) {
		values[index] = value;
	}

	public final float get(int idx) {
		return values[idx];
	}

	private void reset() {
		for (int i = 0, l = values.length; i < l; i += 1) {
			values[i] = 0.0F;
		}
	}

	public final void setUnchecked(int index, float value) {
		values[index] = value;
	}
}
