/*
 * A FrameLayout that puts a BlockTouchListener on itself while attached to a window and removes it
 * on detach, so the listener is held only between those two events.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.BlockTouchListener;

public class BlockTouchFrame extends FrameLayout {
    public BlockTouchFrame(Context context) {
        super(context);
    }

    public BlockTouchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BlockTouchListener disabler = new BlockTouchListener( this );
        // Installed here rather than in the constructors, so every re-attach gets a fresh listener
        // whichever constructor ran.
        this.setOnTouchListener(disabler);
    }
    public boolean onTouchBlocked() { return true; }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.setOnTouchListener(null);
    }
}
