package unnamed;

import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/** 
 * A frame layer whose paint gets a lighting color filter driven by the attribute at {@link #ALPHA_INDEX}.
 * <ul>
 *      <li>The attribute is clamped to 0 .. 1.
 * </ul>
 */
public final class DimmedPaintEffect extends SingleFrameLayer
{
	public static final int ALPHA_INDEX = 9;

	public DimmedPaintEffect(final String key, final Frame frame, final Outcome initial)
	{
		super(key, frame, initial);
	}
	
	@Override
	protected final Paint getPaint() {
		final Paint paint = super.getPaint();
		// Attribute 9 is outside 0 .. 7, so here it never dirties a 3D matrix.
		float alpha = get(ALPHA_INDEX);
		// just in case
		if(alpha < 0)alpha = 0;
		if(alpha > 1)alpha = 1;
		// At zero no filter is set, leaving the paint as getPaint returned it.
		if(0 != alpha) {
			// Alpha 0.5 gives factor 127, so the filter adds 0x7f7f7f to each colour channel.
			final int factor = (int) (alpha * 255);
			paint.setColorFilter(new LightingColorFilter(0xffffffff, 0xff000000 | factor << 16 | factor << 8 | factor));
		}
		
		return paint;
	}
}
