/*
 * Reflects the diamonds DiamondRowClip draws across the horizontal centre line by negating y
 * before the parent's drawDiamond.
 */
package unnamed;

import android.graphics.Path;

/**
 * Like DiamondRowClip steps, but mirrored vertically.
 */
public class MirroredYStaggeredShape extends DiamondRowClip
{
	public				static final	NoOpStep	instance			= new MirroredYStaggeredShape();

	@Override protected final void drawDiamond(Path path, float pX, float pY, float pW, float pH)
	{
		super.drawDiamond(path, pX, -pY, pW, pH);
	}
}
