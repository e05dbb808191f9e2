/*
 * Animates a view's horizontal scroll in steps. The first message carries the view in obj and the
 * start and end x in arg1 and arg2. The handler then reposts an empty message every 10 ms, moving
 * a tenth of the distance each time until it reaches or passes the end. Finishing clears the step
 * and busy flag and, when the SwipeListView enables it, notifies its scroll listener. While a
 * scroll runs, any message is taken as one more step, not a new start.
 */
package com.ralrinia.mobilepay.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 处理滑动逻辑的Handler，分阶段滑动部件
 */
final class ScrollHandler extends Handler {

	final SwipeListView listView;
	View scrollTarget;
	int startValue;
	int targetValue;
	/**
	 * 阶段滑动的步幅，为 0 表示尚未开始滑动
	 */
	int scrollStep = 0;
	/** 是否正在滑动 */
	private boolean scrolling = false;

	ScrollHandler(final SwipeListView listView) {
		this.listView = listView;
	}

	private void finishScroll() {
		this.scrolling = false;
		scrollStep = 0;
		if ((this.listView.scrollNotifyEnabled) && (this.listView.scrollListener != null))
			this.listView.scrollListener.onScrollFinished();
	}

	@Override
	public final void handleMessage(final Message message) {

		super.handleMessage(message);
		boolean finish = false;
		if (this.scrollStep == 0) {
			if (this.scrolling) {
				return;
			}
			this.scrolling = true;

			this.scrollTarget = ((View) message.obj);
			this.startValue = message.arg1;
			this.targetValue = message.arg2;

			// 滑动的距离
			final int moveWidth = this.targetValue - this.startValue;

			// 滑动步幅为滑动距离的十分之一
			this.scrollStep = (int) (10 * moveWidth * 1.0 / 100);
			// 2.判断步幅。如果滑动的步幅同预设的值刚好相反，步幅为-1或1
			if (this.scrollStep < 0 && 0 <= this.scrollStep) {
				scrollStep = -1;
			} else if (scrollStep > 0 && scrollStep <= 0) {
				scrollStep = 1;
			}
			// 3.判断移动距离，如果小于10，直接滑到目标位置，结束滑动
			if (Math.abs(this.targetValue - this.startValue) < 10) {
				this.scrollTarget.scrollTo(this.targetValue, 0);
				finishScroll();
				return;
			}
		}
		// 继续滑动。新的开始位置是上一次的结束位置
		this.startValue = (this.scrollStep + this.startValue);
		// 向右滑动时，超过目标即结束滑动
		if (scrollStep > 0 && this.startValue > this.targetValue) {
			finish = true;
		}
		// 向左滑动时，超过目标即结束滑动
		else if (scrollStep < 0 && this.startValue < this.targetValue) {
			finish = true;
		}
		// Clamping hides the overshoot: with a target of 255 and a step of 25, the position 275 is
		// drawn as 255.
		if (finish)
			this.startValue = this.targetValue;

		this.scrollTarget.scrollTo(this.startValue, 0);
		this.listView.invalidate();
		if (finish) {
			finishScroll();
			return;
		}
		// 每次滑动间隔为10，滑动start的偏移量
		sendEmptyMessageDelayed(0, 10);

	}

}
