/*
 * Pauses and resumes HouseFragment's banner auto-scroll in response to touches on a banner image.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.MotionEvent;
import android.view.View;

final class AdvTouchListener implements View.OnTouchListener {

	final HouseFragment houseFragment;

	AdvTouchListener(final HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	/**
	 * 按下时暂停条幅自动滚动，抬起或取消后延时恢复
	 */
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Null clears every pending task and message on the handler, including any queued
			// AutoScrollTask.
			this.houseFragment.messageHandler.removeCallbacksAndMessages(null);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			this.houseFragment.messageHandler.postDelayed(new AutoScrollTask(this.houseFragment.messageHandler), 3000);
			break;
		default:
			break;
		}
		// Every event is consumed.
		return true;
	}
}
