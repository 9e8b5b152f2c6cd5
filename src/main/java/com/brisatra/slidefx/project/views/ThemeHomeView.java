/*
 * Shows the slider and decor chosen for a theme. setSlider and setDecor look up the pack of each
 * key, write pack and item labels into text views, and pass the key on to the
 * SliderDecorComposeView child. setActive switches the three buttons, the compose view and the
 * preview panel together. Messages sent to the Handler from getEventSink are handled by a
 * ThemeHomeHandler bound to this view, and that Handler exists only between onFinishInflate and
 * release.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.ItemGroup;
import unnamed.ItemKey;
import unnamed.PaletteRegistry;
import unnamed.PipelineConfigs;
import unnamed.ProjectFailedException;
import unnamed.ThemeHomeActions;
import unnamed.ThemeHomeDismissClickListener;
import unnamed.ThemeHomeHandler;
import unnamed.ThemeHomePacksClickListener;
import unnamed.ThemeHomeSlidersClickListener;
import unnamed.TransitionGroup;
import unnamed.TransitionKey;
import unnamed.TransitionRegistry;

public class ThemeHomeView extends FrameLayout
{
    //region Data

    public ThemeHomeActions presenter;

    private Handler eventHandler;

    //endregion

    //region Methods

    // Accessor used by the view's listeners
    public static ThemeHomeActions getPresenter(final ThemeHomeView view) {
        return view.presenter;
    }

    public ThemeHomeView(final Context context) {
        super(context);
    }

    public ThemeHomeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        this.eventHandler = new Handler(new ThemeHomeHandler(this));
    }

    /**
     * Detaches the three button listeners and removes every pending message and callback before
     * dropping the handler, so getEventSink throws ProjectFailedException afterwards.
     */
    public final void release()
    {
        this.setupButtons(false);

        this.eventHandler.removeCallbacksAndMessages(null);
        this.eventHandler = null;
    }

    public Handler getEventSink()
    {
        if (this.eventHandler == null) {
            throw new ProjectFailedException("Null event sink");
        }

        return this.eventHandler;
    }

    /**
     * Inactive hides the preview panel with INVISIBLE, keeping its layout space, and removes all
     * button listeners.
     */
    public final void setActive(final boolean flag)
    {
        this.setupButtons(flag);

        this.getSliderDecorComposeView().setActive(flag);
        this.findViewById(R.id.wSlidefxProjectThemeHomeInfoPreviewPanel).setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For a non-null key the pack title comes from the default pipeline entries, and the item
     * label falls back to "???" when TransitionRegistry has none. A null key leaves both labels as
     * they were but is still passed to the compose view.
     */
    public final void setSlider(final TransitionKey key)
    {
        if (key != null)
        {
            TransitionGroup pack;
            final String packKey = key.key;

            this.getContext();

            pack = PipelineConfigs.findGroup(packKey, PipelineConfigs.defaultEntries());

            ((TextView) this.findViewById(R.id.wSlidefxProjectThemeHomeInfoSliderPackLabelText)).setText(pack.title);
            ((TextView) this.findViewById(R.id.wSlidefxProjectThemeHomeInfoSliderLabelText)).setText(TransitionRegistry.getLabel(key.item, "???"));
        }

        this.getSliderDecorComposeView().setSlide(key);
    }

    /**
     * Mirrors setSlider for decor keys: the pack description comes from the palette list searched
     * by key.key, and the item label comes from key.item. A null key skips the labels and still
     * reaches the compose view.
     */
    public final void setDecor(final ItemKey key)
    {
        if (key != null)
        {
            ItemGroup pack;
            final String packKey = key.key;

            this.getContext();

            pack = PaletteRegistry.findPalette(packKey, PaletteRegistry.createPalettes());

            ((TextView) this.findViewById(R.id.wSlidefxProjectThemeHomeInfoDecorPackLabelText)).setText(pack.description);
            ((TextView) this.findViewById(R.id.wSlidefxProjectThemeHomeInfoDecorLabelText)).setText(key.item.getDescription());
        }

        this.getSliderDecorComposeView().setDecor(key);
    }

    /**
     * With true, each call binds a fresh listener, constructed with this view, to each of the
     * three buttons; false sets all three to null.
     */
    protected void setupButtons(final boolean flag)
    {
        this.findViewById(R.id.wSlidefxProjectThemeHomeAnimationButton).setOnClickListener(flag ?
                new ThemeHomePacksClickListener(this) : null);
        this.findViewById(R.id.wSlidefxProjectThemeHomeDecorButton).setOnClickListener(flag ?
                new ThemeHomeSlidersClickListener(this) : null);
        this.findViewById(R.id.wSlidefxProjectThemeHomeInfoPreviewButton).setOnClickListener(!flag ?
                null : new ThemeHomeDismissClickListener(this));
    }

    protected SliderDecorComposeView getSliderDecorComposeView() {
        // Looked up on every call rather than cached, so the child must be present under this id
        // whenever these methods run.
        return (SliderDecorComposeView) this.findViewById(R.id.wSlidefxProjectThemeHomeInfoDecoratedView);
    }

    //endregion

}
