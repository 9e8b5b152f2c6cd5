package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;

/**
 * A set of attributes driving a {@link Camera} 3D transformation.
 * <li>Changing an attribute in 0 .. 7 both ends inclusive invalidates the cached matrix.
 */
public abstract class AbstractTransform3D extends LockableAttribute
{
	private final Matrix matrix;
	private final Camera camera;
	
	@SuppressLint("NewApi")
	public AbstractTransform3D(final String key) {
		super(key);
		camera = new Camera();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			// Moves the camera back along z so rotations keep a usable perspective; only on API
			// levels where Camera.setLocation exists.
			camera.setLocation(0f, 0f, -16f);
		}
		matrix = new Matrix();
		matrix.reset();
		// Starts dirty so the first getTransformMatrix call always builds the matrix.
		dirty = true;
		setUnchecked(0, 0f);
		setUnchecked(1, 0f);
		setUnchecked(2, 0f);
		setUnchecked(3, 0f);
		setUnchecked(4, 0f);
		setUnchecked(5, 0f);
		setUnchecked(6, 0f);
		setUnchecked(7, 0f);
	}
	
	@Override
	public void set(final int index, final float value)
	{
		super.set(index, value);
		// Only indices 0 .. 7 feed the camera or pivot, so other attributes leave the cached
		// matrix as is.
		if(index >= 0 && index <= 7) {
			dirty = true;
		}
	}
	
	protected boolean dirty;
	
	/**
	 * @return A transformation matrix for this 3D transformation.
	 */
	protected final Matrix getTransformMatrix()
	{
		if(dirty) {
			camera.save();
			// Y and the z rotation are negated because the Camera's axes run opposite to screen y;
			// save/restore keeps each build independent of the last.
			camera.translate(get(0), get(1) * -1f, get(2));
			camera.rotateX(get(3));
			camera.rotateY(get(4));
			camera.rotateZ(get(5) * -1f);
			camera.getMatrix(matrix);
			camera.restore();
			dirty = false;
		}
		return matrix;
	}
	
	/**
	 * Set the specified pivot point (anchor point) to the center of the specified dimensions.
	 * 
	 * @param transform
	 *            An image transformation effect.
	 */
	public static void applyPivot(final AbstractTransform3D transform, final Dimensions dim)
	{
		// Pivot is half the size, rounded down by the shift: a width of 101 gives 50.
		transform.set(6, dim.width >> 1);
		transform.set(7, dim.height >> 1);
	}
	
	/**
	 * Apply the specified scale factors on the specified transformation effect.
	 * 
	 * @param transfFx A 3D transformation effect.
	 */
	public static void applyTransformState(final AbstractTransform3D transfFx, final ScaleFactors scale)
	{
		transfFx.set(0, scale.offsetX);
		transfFx.set(1, scale.offsetY);
		transfFx.set(2, computeDepth(scale));
		transfFx.set(5, scale.skew);
	}
	
	/**
	 * Uses the specified scale factors to compute the camera depth (z translation).
	 */
	public static float computeDepth(final ScaleFactors scale)
	{
		// The reference depth matches the camera location set in the constructor; with scaleX 0.5
		// this gives 650 or 325, and scaleX 1 gives 0.
		final float ref = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ? 1_300f : 650f;
		return (1f - scale.scaleX) * ref;
	}
}
