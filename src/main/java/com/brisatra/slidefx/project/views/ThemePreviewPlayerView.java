/*
 * Plays a looping preview of a theme's slider animation over five bundled sample slides. Each
 * frame is drawn into an offscreen bitmap that is scaled into the view. setSource resets state and
 * starts playback, and every onDraw renders one frame, measures the frame rate and schedules the
 * next redraw itself, so the loop continues until release stops it. When frames run too slow or
 * memory runs out, the offscreen frame is halved and the player rebuilt. After more than three
 * halvings, or on any other error, a set callback is told through onSelectionChanged and the loop
 * stops.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.brisatra.slidefx.R;

import unnamed.Dimensions;
import unnamed.EffectParams;
import unnamed.Outcome;
import unnamed.PackSelectionListener;
import unnamed.PackedSettings;
import unnamed.PackedSettingsEditor;
import unnamed.PipelineConfigs;
import unnamed.ScreenUtils;
import unnamed.Slide;
import unnamed.SliderAnimation;
import unnamed.SlideStripe;
import unnamed.SlideStripeEditor;
import unnamed.SlideStyle;
import unnamed.SlidesThemeReader;
import unnamed.TrackingState;
import unnamed.TransitionKey;

public class ThemePreviewPlayerView extends ImageView
{
    //region Data

    protected PackSelectionListener callback;
    protected SlidesThemeReader source;
    /**
     * Starts false, so onDraw does nothing until setSource; release clears it again.
     */
    protected boolean playing;
    /**
     * -1 tells the next onDraw to set up buffers and start the player from the beginning;
     * otherwise it holds the wall-clock milliseconds at which the current run started.
     */
    protected long startTime;
    protected long lastFrameTime;
    protected Dimensions frameSize;
    protected Bitmap frameBitmap;
    protected Canvas frameCanvas;
    protected SliderAnimation player;
    protected Paint paint;
    /**
     * Number of successful halvings since the last setSource; downscale returns it to decide when
     * to give up.
     */
    protected int renderCount;
    protected Rect srcRect;
    protected Rect dstRect;
    protected int measuredWidth;
    protected int measuredHeight;
    protected SlideStripe scene;
    protected TrackingState fpsCounter;

    //endregion

    //region Methods

    public ThemePreviewPlayerView(final Context context)
    {
        super(context);

        initialize();
    }

    public ThemePreviewPlayerView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        initialize();
    }

    public ThemePreviewPlayerView(final Context context, final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    /**
     * The measured size is fixed here from the screen, not from layout specs. Example, portrait at
     * 1080 px wide: 1080 × 0.85 = 918, rounded down to 912 (a multiple of 16). 912 /
     * 1.7777776718139648 rounds to 513, which is trimmed to 512 (even).
     */
    private void initialize()
    {
        DisplayMetrics metrix;
        double factor;
        double widthReduce;
        double heightReduce;

        this.callback = null;

        this.source = null;

        this.startTime = -1;
        this.lastFrameTime = -1;

        this.frameSize = null;
        this.frameBitmap = null;
        this.frameCanvas = null;

        this.scene = null;
        this.player = null;

        this.renderCount = 0;

        this.srcRect = null;
        this.dstRect = null;

        this.paint = new Paint();
        // The 10 is passed to TrackingState; counter.limit in onDraw is the number of
        // frames ignored before fps is measured.
        this.fpsCounter = new TrackingState(10);

        metrix = ScreenUtils.getDisplayMetrics(this.getContext());
        widthReduce = metrix.widthPixels;

        factor = this.getContext().getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.75 : 0.85;

        widthReduce *= factor;

        this.measuredWidth = (int) widthReduce;
        // Shifting right then left by 4 clears the low bits, rounding the width down to a multiple
        // of 16.
        this.measuredWidth >>= 4;
        this.measuredWidth <<= 4;

        heightReduce = this.measuredWidth;
        heightReduce = Math.round(heightReduce / 1.7777776718139648);

        this.measuredHeight = (int) heightReduce;
        // The same trick with 1 rounds the height down to an even number.
        this.measuredHeight >>= 1;
        this.measuredHeight <<= 1;
    }

    public final void setCallback(final PackSelectionListener callback) {
        this.callback = callback;
    }

    /**
     * Restarts playback for a new source. Times -1 force the setup branch in onDraw, the recycled
     * bitmap and null frame size make ensureBuffers rebuild at full size from the current width,
     * and renderCount 0 restarts the halving budget. invalidate schedules the first frame.
     */
    public final void setSource(final SlidesThemeReader source)
    {
        this.source = source;

        this.startTime = -1;
        this.lastFrameTime = -1;

        this.fpsCounter.reset();

        this.playing = true;

        this.frameSize = null;
        this.frameCanvas = null;

        if (this.frameBitmap != null)
        {
            this.frameBitmap.recycle();

            this.frameBitmap = null;
        }

        this.renderCount = 0;

        this.invalidate();
    }

    /**
     * Clearing playing makes any later onDraw return at once without posting another redraw. The
     * bitmap is recycled and the player released here; the callback is kept.
     */
    public final void release()
    {
        this.playing = false;
        this.source = null;
        this.scene = null;
        this.frameSize = null;
        this.srcRect = null;
        this.dstRect = null;
        this.frameCanvas = null;

        if (this.frameBitmap != null)
        {
            this.frameBitmap.recycle();

            this.frameBitmap = null;
        }

        if (this.player != null)
        {
            this.player.release();

            this.player = null;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        final long frameStart;

        int frameDelay;

        boolean scheduleNext;

        if (!this.playing)
        {
            return;
        }

        frameStart = System.currentTimeMillis();

        // The loop retries within one draw: after a finished run it restarts the player, and after
        // a halving it draws again at the smaller size. It exits by break, either with a redraw
        // scheduled or with the callback notified.
        while (true)
        {
            boolean tooSlow;

            scheduleNext = false;

            try
            {
                long nowMillis;

                float elapsed;

                boolean finished;

                final TrackingState counter;

                int fps;

                if (-1 == this.startTime)
                {
                    // Buffers come first because startPlayer reads frameSize.
                    this.ensureBuffers();

                    // The sample scene is built once and kept across setSource calls; only release
                    // drops it.
                    if (this.scene == null)
                    {
                        this.scene = new SlideStripe();

                        final SlideStripeEditor editor = this.scene.editSlides();

                        editor.append(Slide.createWithScheme(1, R.drawable.im_sample1));
                        editor.append(Slide.createWithScheme(2, R.drawable.im_sample2));
                        editor.append(Slide.createWithScheme(3, R.drawable.im_sample3));
                        editor.append(Slide.createWithScheme(4, R.drawable.im_sample4));
                        editor.append(Slide.createWithScheme(5, R.drawable.im_sample5));
                    }

                    this.startPlayer();

                    nowMillis = System.currentTimeMillis();
                    this.startTime = nowMillis;
                    this.lastFrameTime = nowMillis;

                    // The first frame is drawn at 0.001 s rather than exactly zero.
                    elapsed = 0.001f;
                }
                else
                {
                    nowMillis = System.currentTimeMillis();
                    elapsed = (nowMillis - this.startTime) / 1000f;
                }

                if (this.player.isFinished())
                {
                    finished = true;
                }
                else
                {
                    this.player.draw(this.frameCanvas, elapsed);

                    this.lastFrameTime = nowMillis;

                    finished = false;
                }

                // A finished animation resets the times and the frame counter, and continue
                // re-enters the setup branch, which starts a new player, so the preview loops.
                if (finished)
                {
                    this.startTime = -1;
                    this.lastFrameTime = -1;

                    this.fpsCounter.reset();

                    continue;
                }

                // The offscreen frame (srcRect) is stretched to the whole view (dstRect), whatever
                // size the frame was halved to.
                canvas.drawBitmap(this.frameBitmap, this.srcRect, this.dstRect, this.paint);

                // Count the frame; past the warm-up frames, the frame rate is refreshed once a second
                counter = this.fpsCounter;
                counter.count++;

                // Frames are counted only after counter.limit warm-up frames. Within a period of
                // up to 1000 ms, position counts frames. Once the period exceeds 1000 ms,
                // startTime moves forward by whole seconds (2300 ms moves it by 2000), and a count
                // that differs from the last one becomes index and raises active.
                if (counter.count > counter.limit)
                {
                    final long countTime = System.currentTimeMillis();
                    long periodLength = 0;

                    if (counter.startTime < 0)
                    {
                        counter.startTime = countTime;
                    }
                    else
                    {
                        periodLength = countTime - counter.startTime;
                    }

                    if (periodLength <= 1000)
                    {
                        counter.position++;
                    }
                    else
                    {
                        counter.startTime += (long) ((int) (periodLength / 1000f) * 1000);

                        if (counter.index != counter.position)
                        {
                            counter.index = counter.position;
                            counter.active = true;
                        }

                        counter.position = 0;
                    }
                }

                if (!counter.active)
                {
                    tooSlow = false;
                }
                else
                {
                    if (counter.active)
                    {
                        counter.active = false;
                        // fps is read only when a new per-second count was published. For example,
                        // 12 frames in a second gives 12 < 14, so the frame is treated as too
                        // slow.
                        fps = counter.index;
                    }
                    else
                    {
                        fps = -1;
                    }

                    // Below 14 frames per second the frame gets downscaled
                    tooSlow = fps < 14;
                }
            }
            catch (final Throwable e)
            {
                // Only OutOfMemoryError leads to a smaller frame. Any other error stops playback
                // when a callback is set, and otherwise is ignored and the next frame is
                // scheduled.
                if (!(e instanceof OutOfMemoryError))
                {
                    if (this.callback != null)
                    {
                        this.callback.onSelectionChanged();
                        break;
                    }

                    tooSlow = false;
                }
                else
                {
                    tooSlow = true;
                }
            }

            if (!tooSlow)
            {
                scheduleNext = true;
                break;
            }

            // downscale returns 4 when it fails itself, so with a callback set a failed halving
            // always stops playback, as does a fourth successful one.
            if (this.downscale() > 3 && this.callback != null)
            {
                this.callback.onSelectionChanged();
                break;
            }
        }

        // Aims for about 12 ms between frame starts. A frame taking 5 ms is followed by a 7 ms
        // delay, while one taking 15 ms gives -3, so the redraw is posted at once.
        frameDelay = 12 - (int) (System.currentTimeMillis() - frameStart);

        if (scheduleNext)
        {
            if (frameDelay > 0)
            {
                this.postInvalidateDelayed(frameDelay);
            }
            else
            {
                this.postInvalidate();
            }
        }
    }

    /**
     * Example: a view 1280 px wide gives a 1024 × 576 frame (width capped at 1024, height
     * floor(1024 / 1.7777776718139648)). dstRect is set only with a new frame size and uses the
     * view's full width and height.
     */
    private void ensureBuffers()
    {
        if (this.frameSize == null)
        {
            int w, h;

            w = this.getWidth() > 1024 ? 1024 : this.getWidth();

            h = (int) Math.floor(w / 1.7777776718139648);

            this.frameSize = new Dimensions(w, h);

            this.dstRect = new Rect(0, 0, this.getWidth(), this.getHeight());
        }

        // A new bitmap comes with a new canvas and a source rect matching its size; after
        // downscale only these three change.
        if (this.frameBitmap == null)
        {
            this.frameBitmap = Bitmap.createBitmap(
                    this.frameSize.width, this.frameSize.height, Bitmap.Config.ARGB_8888);

            this.frameCanvas = new Canvas(this.frameBitmap);

            this.srcRect = new Rect(0, 0, this.frameSize.width, this.frameSize.height);
        }
    }

    private void startPlayer()
    {
        final TransitionKey slider;
        final Outcome context;
        final PackedSettings params;
        final PackedSettingsEditor editor;
        final String packId;
        final String sliderId;

        int effectFlags;

        // Any earlier player is released before a new one is created, so at most one is held.
        if (this.player != null)
        {
            this.player.release();

            this.player = null;
        }

        packId = source.theme.getPackId();
        sliderId = source.theme.getSliderId();

        this.getContext();

        // Pack and slider ids come from the theme of source, so setSource must have run before the
        // first frame.
        slider = PipelineConfigs.findKeyOrFirst(packId,
                sliderId, PipelineConfigs.defaultEntries());

        context = new Outcome(this.frameSize, true);

        params = PackedSettings.create();

        editor = params.getEditor();

        // The preview's own slide settings (duration 0.888, border 2) are saved before the player
        // reads them.
        SlideStyle.setDuration(editor, 0.888f);
        SlideStyle.setBorder(editor, 2);

        editor.save();

        // Flag value 8 is passed only when the source reports demoA as true.
        effectFlags = source.getBoolean("demoA") ? 8 : 0;

        this.player = slider.item.createSlider(this.getContext(),
                new EffectParams(this.scene.getReader(), 0.0f, this.source, params.getReader(), this.frameSize, context, null, effectFlags));

        this.player.prepare();
    }

    /**
     * Halves both frame sides, for example 1024 × 576 to 512 × 288 and then to 256 × 144, and
     * rebuilds the bitmap and the player. Any failure returns 4 in place of the count.
     */
    private int downscale()
    {
        try
        {
            this.frameSize = new Dimensions(this.frameSize.width >> 1, this.frameSize.height >> 1);
            this.frameCanvas = null;
            this.frameBitmap.recycle();
            this.frameBitmap = null;

            this.ensureBuffers();
            this.startPlayer();

            // startTime is kept, so the rebuilt player continues at the elapsed time of the
            // current run instead of restarting the animation.
            this.lastFrameTime = this.startTime;

            this.fpsCounter.reset();
        }
        catch (Throwable e)
        {
            return 4;
        }

        return ++this.renderCount;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Ignores both measure specs and always reports the size precomputed in initialize.
        this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    //endregion
}
