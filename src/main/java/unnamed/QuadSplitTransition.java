/*
 * Animates a split at the horizontal centre line: each half of the first frame is squashed
 * vertically by 1 - adj and held against its own edge, while the second frame, stretched
 * vertically by adj about the centre, fills the opening. Drawing uses coordinates centred on the
 * canvas origin. onAttach builds the Frame2 passed to the optional effect and onDetach clears it;
 * the shared matrix, paint and path are reset before each of the four draws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public final class QuadSplitTransition extends AttachableRenderer
{
	public final TransformStep effect;
	private final Matrix matrix;
	private final Paint paint;
	private final Path path;
	public boolean reversed;
	private Frame2 size;

	public QuadSplitTransition(TransformStep effect)
	{
		this.effect = effect;

		matrix = new Matrix();
		paint = new Paint();
		path = new Path();

		reversed = false;
	}

	@Override public void onAttach()
	{
		super.onAttach();
		size = new Frame2(state.size, state.info);
	}

	@Override public void onDetach()
	{
		size = null;
		super.onDetach();
	}

	@Override public void render(Canvas canvas, float transitionValue, Bitmap frameA, Bitmap frameB)
	{
		// local references
		int x = state.size.width >> 1;
		int y = state.size.height >> 1;

		// on/off frames
		Bitmap	frame1;
		Bitmap	frame2;

		float	pX;
		float	pY;
		float	pY2;

		// track progression
		float	adj;

		// only render final frame when finished
		if (transitionValue >= 1)
		{
			// At or past the end only frameB is drawn, unscaled and with no effect.
			if (frameB != null)
			{
				matrix.reset();
				matrix.preTranslate(-x, -y);

				paint.reset();
				canvas.drawBitmap(frameB, matrix, paint);
			}

			return;
		}

		// check direction
		if (reversed)
		{
			// Reversed runs adj from 1 to 0 with the frames swapped, ending on frameB as the
			// branch above does.
			adj = 1 - transitionValue;
			frame1 = frameB;
			frame2 = frameA;
		}
		else
		{
			adj = transitionValue;
			frame1 = frameA;
			frame2 = frameB;
		}

		// top 1st frame render
		if (frame1 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			matrix.postScale(1, 1 - adj);
			// Scale then shift keeps the top edge fixed: with y 100 and adj 0.25, -100 becomes -75
			// and then -100 again, and the clip shows [-100, -25].
			pY2 = (float) y * adj * -1;
			matrix.postTranslate(0, pY2);

			// save/restore keeps each INTERSECT clip to its own draw.
			canvas.save();
			path.reset();
			path.addRect(pX, pY, x, pY2, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(1.0f - adj, paint, frame1, size);
			}

			canvas.drawBitmap(frame1, matrix, paint);
			canvas.restore();
		}
		// top 2nd frame render
		if (frame2 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			// The second frame spans [-y*adj, y*adj], here [-25, 25], meeting the squashed halves
			// at their clip edges.
			matrix.postScale(1, adj);

			canvas.save();
			path.reset();
			path.addRect(pX, pY, x, 0, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(adj, paint, frame2, size);
			}

			canvas.drawBitmap(frame2, matrix, paint);
			canvas.restore();
		}
		// bottom 1st frame render
		if (frame1 != null)
		{
			matrix.reset();
			pX = -x;
			matrix.preTranslate(pX, -y);
			matrix.postScale(1, 1 - adj);
			pY2 = (float) y * adj;
			matrix.postTranslate(0, pY2);

			canvas.save();
			path.reset();
			path.addRect(pX, pY2, x, y, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(1.0f - adj, paint, frame1, size);
			}

			canvas.drawBitmap(frame1, matrix, paint);
			canvas.restore();
		}
		// bottom 2nd frame render
		if (frame2 != null)
		{
			matrix.reset();
			pX = -x;
			matrix.preTranslate(pX, -y);
			matrix.postScale(1, adj);

			canvas.save();
			path.reset();
			path.addRect(pX, 0, x, y, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(adj, paint, frame2, size);
			}

			canvas.drawBitmap(frame2, matrix, paint);
			canvas.restore();
		}
	}
}
