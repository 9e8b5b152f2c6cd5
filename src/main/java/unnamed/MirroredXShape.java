/*
 * Reflects each StaggeredShape diamond across the vertical centre line by negating its x before
 * the inherited drawDiamond.
 */
package unnamed;

import android.graphics.Path;

/**
 * Staggered shape mirrored horizontally
 */
public class MirroredXShape extends StaggeredShape
{
	public				static final	NoOpStep	instance			= new MirroredXShape();

	@Override protected final void drawDiamond(Path path, float pX, float pY, float pW, float pH)
	{
		super.drawDiamond(path, -pX, pY, pW, pH);
	}
}
