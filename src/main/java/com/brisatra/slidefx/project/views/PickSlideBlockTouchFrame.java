/*
 * When the frame blocks a touch, shows a hint toast at most once every two seconds, and returns
 * true in every case.
 */
package com.brisatra.slidefx.project.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ToastUtil;

public class PickSlideBlockTouchFrame extends BlockTouchFrame {

	public PickSlideBlockTouchFrame(Context context) {
		super(context);
	}
	
	public PickSlideBlockTouchFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	private long lastToastTime = -1;

	@Override
	public final boolean onTouchBlocked() {
		long cleanTime = System.nanoTime();
		// 2,000,000,000 ns is two seconds; the initial -1 lets the first blocked touch show the
		// toast.
		if(cleanTime - lastToastTime > 2000000000) {
			lastToastTime = cleanTime;
			ToastUtil.makeToast(getContext(), "Select photo in the list", false);
		}
		return true;
	}

}
