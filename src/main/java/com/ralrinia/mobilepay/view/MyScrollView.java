/*
 * A ScrollView that leaves horizontal drags to its children and reports reaching the bottom.
 * onInterceptTouchEvent remembers the press position and declines to intercept any move that is
 * more horizontal than vertical. onScrollChanged calls the ActionCallback when the offset plus the
 * view height equals the first child's measured height.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private float downX = 0; // 按下事件的X坐标
	private float downY = 0; // 按下事件的Y坐标
	private boolean intercepting = false; // 是否拦截子控件的滑动
	private ActionCallback bottomCallback = null;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			// 水平方向滑动时不拦截，交给子控件处理
			if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
				return false;
			}

			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Skipped when either offset is 0, so a scroll that starts from the very top is not
		// reported even if it lands at the bottom.
		if (oldt == 0 || t == 0)
			return;
		// Exact equality is required, so the callback fires only when the offset lands exactly on
		// the maximum; a child must be present.
		if (t + getHeight() == getChildAt(0).getMeasuredHeight()) {
			Log.e("滚动条", "滚动到底部");
			if (bottomCallback != null)
				bottomCallback.onAction();

		}

	}

	public void setBottomListener(ActionCallback callback) {
		this.bottomCallback = callback;
	}

}
