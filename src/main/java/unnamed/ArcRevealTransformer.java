/*
 * Clips the canvas to a pie-shaped region around the origin whose angular sweep grows with
 * progress, then hands the clipped canvas to the inherited preparation. Progress is clamped to
 * 0..1, and the two end values clip to or away from a large square instead of building arcs. The
 * direction value picks whether the swept area is kept (0) or cut out (any other value). The
 * sector mode splits the sweep into one, two, four or eight equal wedges spaced round the circle.
 * The path and rectangle are reused on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

public final class ArcRevealTransformer extends TripleFrameLayer {

	/**
	 * Index read through the inherited get; direction and start take the next two indexes, 9 and
	 * 10.
	 */
	public static final int FIELD_PROGRESS = 8;
	public static final int FIELD_DIRECTION = FIELD_PROGRESS + 1;
	public static final int FIELD_START = FIELD_DIRECTION + 1;
	public static final int FIELD_SIZE = FIELD_START;

	protected final Path path = new Path();
	protected final RectF rect = new RectF();

	public ArcRevealTransformer(String k, Frame src, Outcome ld) {
		super(k, src, ld);
	}

	@Override protected final Canvas prepareCanvas(Canvas canvas) {

		float p = get(FIELD_PROGRESS);
		float e = get(FIELD_DIRECTION);
		float s = get(FIELD_START);
		int t = ((int) get(FIELD_SIZE));

		if (0.0F > p) {
			p = 0.0F;
		}

		if (1.0F < p) {
			p = 1.0F;
		}

		// With no wedge to draw, direction 0 clips away a square reaching twice the canvas width
		// from the origin, and any other direction keeps only that square.
		if (0.0F == p) {
			float scale = 2.0F * canvas.getWidth();
			rect.set(-scale, -scale, scale, scale);

			path.rewind();
			path.addRect(rect, Path.Direction.CW);
			Region.Op op;

			if (0.0F == e) {
				op = Region.Op.DIFFERENCE;
			} else {
				op = Region.Op.INTERSECT;
			}

			canvas.clipPath(path, op);
		} else if (1.0F == p) {
			float scale = 2.0F * canvas.getWidth();
			rect.set(-scale, -scale, scale, scale);

			path.rewind();
			path.addRect(rect, Path.Direction.CW);
			Region.Op op;

			if (0.0F == e) {
				op = Region.Op.INTERSECT;
			} else {
				op = Region.Op.DIFFERENCE;
			}

			canvas.clipPath(path, op);
		} else {
			// Arc bounds reach twice the canvas width from the origin, so wedge edges run well
			// past a canvas of that width.
			float scale = 2.0F * canvas.getWidth();
			rect.set(-scale, -scale, scale, scale);
			// Start is a fraction of a turn counted from the top: Android angles begin at 3
			// o'clock, so subtracting 90 moves start 0 to 12 o'clock, and start 0.25 gives 0
			// degrees.
			float fromQuadrant = s * 360.0F - 90.0F;

			path.rewind();
			path.moveTo(0.0F, 0.0F);
			// Each wedge sweeps progress times its share of the circle; mode 2 at progress 0.5
			// gives four 45-degree wedges whose starts are 90 degrees apart.
			switch (t) {
				case 1: // two opposite sectors
					float degrees1 = p * 180.0F;
					path.arcTo(rect, fromQuadrant, degrees1);
					// Going back to the origin between arcs makes each arc its own wedge instead
					// of joining neighbouring arcs with a chord.
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, fromQuadrant + 180.0F, degrees1);
					break;

				case 2: // four sectors
					float degrees2 = p * 90.0F;
					path.arcTo(rect, fromQuadrant, degrees2);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, 90.0F + fromQuadrant, degrees2);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, 180.0F + fromQuadrant, degrees2);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, fromQuadrant + 270.0F, degrees2);
					break;

				case 3: // eight sectors
					float degrees3 = p * 45.0F;
					path.arcTo(rect, fromQuadrant, degrees3);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, fromQuadrant + 45.0F, degrees3);
					path.lineTo(0.0F, 0.0F);
					float from90 = 90.0F + fromQuadrant;
					path.arcTo(rect, from90, degrees3);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, from90 + 45.0F, degrees3);
					path.lineTo(0.0F, 0.0F);
					float from180 = 180.0F + fromQuadrant;
					path.arcTo(rect, from180, degrees3);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, from180 + 45.0F, degrees3);
					path.lineTo(0.0F, 0.0F);
					float from270 = fromQuadrant + 270.0F;
					path.arcTo(rect, from270, degrees3);
					path.lineTo(0.0F, 0.0F);
					path.arcTo(rect, from270 + 45.0F, degrees3);
					break;

				default:
					float degrees = p * 360.0F;
					path.arcTo(rect, fromQuadrant, degrees);
					break;
			}

			path.close();

			// Direction 0 keeps the wedges and any other value cuts them out, matching the end
			// cases above.
			canvas.clipPath(path, 0.0F == e
				? Region.Op.INTERSECT : Region.Op.DIFFERENCE);
		}

		return super.prepareCanvas(canvas);
	}
}
