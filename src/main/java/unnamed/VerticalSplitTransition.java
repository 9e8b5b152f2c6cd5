/*
 * Animates a split at the horizontal centre line: the first frame's top half slides up and its
 * bottom half slides down by y*adj, unscaled, while the second frame, stretched vertically by adj
 * about the centre, fills the gap. Drawing uses coordinates centred on the canvas origin. onAttach
 * builds the Frame2 passed to the optional effect and onDetach clears it; the shared matrix, paint
 * and path are reset before each of the four draws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

public final class VerticalSplitTransition extends AttachableRenderer
{
	private final TransformStep effect;
	private final Matrix matrix;
	private final Paint paint;
	private final Path path;
	private boolean reversed;
	private Frame2 size;

	public VerticalSplitTransition(TransformStep effect)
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

		// top 1st frame render
		if (frame1 != null)
		{
			matrix.reset();
			pX = -x;
			pY = -y;
			matrix.preTranslate(pX, pY);
			// With y 100 and adj 0.25 the top half moves up 25, and the clip [-100, -25] keeps it
			// clear of the second frame's area.
			pY2 = (float) y * adj * -1;
			matrix.postTranslate(0, pY2);

			// save/restore keeps each INTERSECT clip to its own draw; the top and bottom rects
			// share no area.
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
			// The second frame spans [-y*adj, y*adj], here [-25, 25], filling the gap between the
			// sliding halves.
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
			pY2 = (float)y * adj;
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
