/*
 * Shows one still preview of a slide transition combined with a decor, rendered into an off-screen
 * ARGB bitmap that serves as this image view's picture. setActive is the switch: turning it on
 * takes the current view size as the canvas size and renders, while turning it off frees the
 * bitmap and hides the view. While active, setSlide and setDecor re-render at once, and onDraw
 * also renders when no bitmap exists yet. Measuring keeps a 16:9 shape capped at a share of the
 * screen width.
 */
package com.brisatra.slidefx.project.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.CanvasSceneRenderer;
import unnamed.CrashReporter;
import unnamed.Dimensions;
import unnamed.EffectDispatcher;
import unnamed.EffectParams;
import unnamed.AnimationController;
import unnamed.CompositeSceneStep;
import unnamed.ItemKey;
import unnamed.MainLayerStep;
import unnamed.OpacityResetStep;
import unnamed.Outcome;
import unnamed.PackedSettings;
import unnamed.PipelineConfigs;
import unnamed.ScreenUtils;
import unnamed.SlideStripe;
import unnamed.SlidesTheme;
import unnamed.SlidesThemeEditor;
import unnamed.TransitionKey;
import unnamed.SliderAnimation;

public class SliderDecorComposeView extends ImageView {

	protected int maxWidth;
	protected boolean active;

	protected TransitionKey slide;
	protected ItemKey decor;

	protected Bitmap bitmap;
	protected Canvas canvas;
	protected Dimensions canvasSize;
	
	private void initState() {
		active = false;
		slide = null;
		decor = null;
		bitmap = null;
		canvas = null;
		canvasSize = null;

		int width = ScreenUtils.getDisplayMetrics(getContext()).widthPixels;
		// Landscape caps the width at 60% of the display width and portrait at 80%; a portrait
		// display 1080 pixels wide gives 864.
		double ratio = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.6 : 0.8;
		maxWidth = (int) (width*ratio);
	}

	public SliderDecorComposeView(Context context) {
		super(context);
		initState();
	}

	public SliderDecorComposeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	public SliderDecorComposeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initState();
	}
	
	public final void setSlide(TransitionKey slideKey) {
		this.slide = slideKey;
		if(active)
			redraw();
	}
	
	public final void setDecor(ItemKey decorKey) {
		this.decor = decorKey;
		if(active)
			redraw();
	}

	public final void setActive(boolean flag) {
		this.active = flag;
		if(active) {
			int canvasWidth = getWidth();
			int canvasHeight = getHeight();
			// A zero-sized view leaves canvasSize unset, so rendering waits for onDraw.
			if(canvasWidth > 0 && canvasHeight > 0) {
				canvasSize = new Dimensions(canvasWidth, canvasHeight);
				redraw();
			}
			setVisibility(View.VISIBLE);
		} else {
			canvas = null;
			if(bitmap != null) {
				// The image is detached before recycle(), so the view does not keep drawing a
				// recycled bitmap.
				setImageBitmap(null);
				bitmap.recycle();
				bitmap = null;
				canvasSize = null;
			}
			setVisibility(View.INVISIBLE);
		}
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		ensureBitmap();
		// If the bitmap is still missing, because no size was known yet or allocation failed, the
		// current view size is taken and a full render runs before the image is drawn.
		if(bitmap == null) {
			int canvasWidth = getWidth();
			int canvasHeight = getHeight();
			canvasSize = new Dimensions(canvasWidth, canvasHeight);
			redraw();
		}
		super.onDraw(canvas);
	}
	
	private void redraw() {
		ensureBitmap();
		SliderAnimation renderer = buildRenderer();
		// Each renderer serves at most one frame and is released whether or not it could draw;
		// when nothing is drawn, the image is cleared.
		if(renderer != null && bitmap != null && canvas != null) {
			renderer.draw(canvas, 1.0f / 1000.0f);
			renderer.release();
		} else {
			if(renderer != null)
				renderer.release();
			setImageBitmap(null);
		}
		invalidate();
	}

	private SliderAnimation buildRenderer() {
		// Returns null until a slide, a decor and a canvas size are all set.
		if(slide == null || decor == null || canvasSize == null)
			return null;
		getContext();
		TransitionKey transition = slide;
		// A new theme is built on every render from the transition, the decor and the demoMode
		// flag, and is saved before its reader goes into the effect parameters.
		SlidesTheme themeDe = SlidesTheme.create(transition.key, transition.item.getKey());
		SlidesThemeEditor editor = themeDe.getEditor();
		SlidesTheme.setDecor(editor, decor.key, decor.item.getName());
		editor.setFlag("demoMode");
		editor.save();
		
		Outcome outcome = new Outcome(canvasSize, true);
		EffectParams params = new EffectParams(
				new SlideStripe().getReader(), 0.0f, 
				themeDe.getReader(), PackedSettings.create().getReader(), 
				canvasSize, outcome, null, 0);

		// Steps run in order: opacity reset, main layer, then effects; prepare() runs before
		// returning, so the caller can draw at once.
		CanvasSceneRenderer renderer = new CanvasSceneRenderer(AnimationController.secondaryFactory,
				new CompositeSceneStep(
	                    new OpacityResetStep(),
	                    new MainLayerStep(getContext(), canvasSize),
	                    new EffectDispatcher(getContext(), params)
	               ));
		renderer.prepare();
		return renderer;
	}

	private void ensureBitmap() {
		if(bitmap == null && canvasSize != null) {
			try {
				bitmap = Bitmap.createBitmap(canvasSize.width, canvasSize.height, Bitmap.Config.ARGB_8888);
				setImageBitmap(bitmap);
				canvas = new Canvas(bitmap);
			}
			catch(Throwable ex) {
				// Failures, including running out of memory, are reported and leave bitmap null,
				// which redraw treats as nothing to draw on.
				CrashReporter.recordException(ex);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int w = MeasureSpec.getSize(widthMeasureSpec);
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		int width, height;
		if(w>0 && h>0) {
			width = w;
			height = h;
			// fit a 0.16 x 0.09 frame: grow to the height, grow to the width, then shrink until both fit
			double mw = 0.16f, mh = 0.09f;
			// For example, with 400 x 400 the height step gives about 711 x 400, the width step
			// changes nothing, and the last step shrinks this to roughly 400 x 225.
			double scale = mh < height ? height / mh : 1.0;
			mw*=scale;
			mh*=scale;
			scale = mw < width ? width / mw : 1.0;
			mw*=scale;
			mh*=scale;
			scale = mh > height ? height / mh : 1.0;
			mw*=scale;
			mh*=scale;
			scale = mw > width ? width / mw : 1.0;
			mw*=scale;
			mh*=scale;
			Dimensions fitted = new Dimensions((int) Math.ceil(mw), (int) Math.ceil(mh));
			width = fitted.width;
			height = fitted.height;
		} else if (w>0) {
			width = w;
			height = (int) (w/1.7777777f);
		} else if (h>0) {
			height = h;
			width = (int) (h*1.7777777f);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The width cap applies after fitting: 1000 wide with maxWidth 864 becomes 864 x 486.
		if(width > maxWidth) {
			width = maxWidth;
			height = (int) Math.floor((double) maxWidth / 1.7777777f);
		}
		setMeasuredDimension(width, height);
	}
}
