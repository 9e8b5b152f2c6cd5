/*
 * Negates both coordinates of each StaggeredShape diamond, turning the pattern half a turn about
 * the bounds' centre.
 */
package unnamed;

import android.graphics.Path;

/**
 * Staggered shape mirrored horizontally and vertically
 */
public class MirroredXYShape extends StaggeredShape
{
	public				static final	NoOpStep	instance			= new MirroredXYShape();

	@Override protected final void drawDiamond(Path path, float pX, float pY, float pW, float pH)
	{
		super.drawDiamond(path, -pX, -pY, pW, pH);
	}
}
