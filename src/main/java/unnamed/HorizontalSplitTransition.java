/*
 * Animates a split at the vertical centre line: the first frame's halves slide out to the sides
 * while the second frame, stretched horizontally by adj about the centre, fills the widening gap.
 * Drawing uses coordinates centred on the canvas origin. onAttach builds the Frame2 passed to the
 * optional effect and onDetach clears it; one matrix, paint and path are reused by resetting them
 * before each of the four draws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public final class HorizontalSplitTransition extends AttachableRenderer
{
	private final TransformStep effect;
	private final Matrix matrix;
	private final Paint paint;
	private final Path path;
	private boolean reversed;
	private Frame2 size;

	public HorizontalSplitTransition(TransformStep effect)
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
		float	pX2;
		float	pY;

		// track progression
		float	adj;

		// only render final frame when finished
		if (transitionValue >= 1)
		{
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
			// Reversed runs adj from 1 to 0 with the frames swapped, so frameB's halves close in
			// over a shrinking frameA.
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

		// left 1st frame render
		if (frame1 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			// The left half moves left by x*adj and is clipped to [-x, -x*adj]; e.g. x 100 and adj
			// 0.25 shift it 25 and show [-100, -25].
			pX2 = (float) x * adj * -1;
			matrix.postTranslate(pX2, 0);

			// save/restore keeps each INTERSECT clip local; otherwise clips would accumulate and
			// the right-side draws, whose rects share no area with the left ones, would show
			// nothing.
			canvas.save();
			path.reset();
			path.addRect(pX, pY, pX2, y, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(1.0f - adj, paint, frame1, size);
			}

			canvas.drawBitmap(frame1, matrix, paint);
			canvas.restore();
		}
		// left 2nd frame render
		if (frame2 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			// Scaling about the centre spreads the second frame over [-x*adj, x*adj], here [-25,
			// 25], exactly the gap left by the sliding halves.
			matrix.postScale(adj, 1);

			canvas.save();
			path.reset();
			path.addRect(pX, pY, 0, y, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(adj, paint, frame2, size);
			}

			canvas.drawBitmap(frame2, matrix, paint);
			canvas.restore();
		}
		// right 1st frame render
		if (frame1 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, -y);
			pX2 = (float)x * adj;
			matrix.postTranslate(pX2, 0);

			canvas.save();
			path.reset();
			path.addRect(pX2, pY, x, y, Path.Direction.CW);
			canvas.clipPath(path, Region.Op.INTERSECT);

			paint.reset();
			if (effect != null)
			{
				effect.applyPaint(1.0f - adj, paint, frame1, size);
			}

			canvas.drawBitmap(frame1, matrix, paint);
			canvas.restore();
		}
		// right 2nd frame render
		if (frame2 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			matrix.postScale(adj, 1);

			canvas.save();
			path.reset();
			path.addRect(0, pY, x, y, Path.Direction.CW);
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
