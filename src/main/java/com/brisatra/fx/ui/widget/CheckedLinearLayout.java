/*
 * A LinearLayout that can be checked: it keeps a checked flag through Checkable and adds the
 * checked drawable state while the flag is set, so state-list drawables on the layout react to
 * selection. setChecked and toggle change the flag and call refreshDrawableState, and the
 * framework then rebuilds the state through onCreateDrawableState.
 */
package com.brisatra.fx.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckedLinearLayout extends LinearLayout implements Checkable {

	private static final int[] checkedStateSet = { android.R.attr.state_checked };
	
	private boolean checked = false;
	
	/*============================= PUBLIC ==============================*/

	public CheckedLinearLayout(Context context) {
		super(context);
	}

	public CheckedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public CheckedLinearLayout(Context context,
                               AttributeSet attributeSet,
                               int defStyleAttr,
                               int defStyleRes) {
		super(context, attributeSet, defStyleAttr, defStyleRes);
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void setChecked(boolean check) {
		// The refresh runs only on a real change, so setting the same value twice does no redraw
		// work.
		if (checked != check) {
			checked = check;
			refreshDrawableState();
		}
	}
	
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so mergeDrawableStates has room to append the single checked
		// attribute.
		final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
