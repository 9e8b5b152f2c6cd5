/*
 * Reflects each StaggeredShape diamond across the horizontal centre line by negating its y before
 * drawing.
 */
package unnamed;

import android.graphics.Path;

/**
 * Staggered shape mirrored vertically
 */
public class MirroredYShape extends StaggeredShape
{
	public				static final	NoOpStep	instance			= new MirroredYShape();

	@Override protected final void drawDiamond(Path path, float pX, float pY, float pW, float pH)
	{
		super.drawDiamond(path, pX, -pY, pW, pH);
	}
}
