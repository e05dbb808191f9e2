package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可侧滑的 ListView：行左滑露出右侧宽 getRightViewWidth() 的删除栏（item_right），
 * 行布局的左栏占满一行，右栏紧随其后
 */
public class SwipeListView extends ListView implements AbsListView.RecyclerListener {

	private final int rightViewWidth;
	private final int touchSlop;
	private final ScrollHandler handler = new ScrollHandler(this);
	private boolean deleteAble = true;
	/** 被删除的行收回结束时通知 scrollListener */
	boolean scrollNotifyEnabled = false;
	ScrollBottomListener scrollListener;
	private float downX;
	private float downY;
	private boolean horizontal;
	private View touchedItem;
	/** 当前露出删除栏的行 */
	private View shownItem;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setRecyclerListener(this);
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	public void setDeleteAble(boolean deleteAble) {
		this.deleteAble = deleteAble;
	}

	/** 被删除的行收回后回调 */
	public void setOnItemDeleteListener(ScrollBottomListener listener) {
		scrollListener = listener;
	}

	/** 删除一行后把它的删除栏滑回 */
	public void deleteItem(View item) {
		shownItem = null;
		if (item != null) {
			scrollNotifyEnabled = true;
			handler.obtainMessage(0, item.getScrollX(), 0, item).sendToTarget();
		}
	}

	/** 复用的行回到未滑动的位置 */
	@Override
	public void onMovedToScrapHeap(View view) {
		view.scrollTo(0, 0);
		if (view == shownItem) {
			shownItem = null;
		}
	}

	private void scrollItem(View item, int targetX) {
		scrollNotifyEnabled = false;
		handler.obtainMessage(0, item.getScrollX(), targetX, item).sendToTarget();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			horizontal = false;
			touchedItem = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			// A touch on another row first closes the open one.
			if (shownItem != null && shownItem != touchedItem) {
				scrollItem(shownItem, 0);
				shownItem = null;
				return false;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isHorizontalMove(MotionEvent ev) {
		float dx = ev.getX() - downX;
		return deleteAble && touchedItem != null && Math.abs(dx) > touchSlop
				&& Math.abs(dx) > Math.abs(ev.getY() - downY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalMove(ev)) {
			horizontal = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!horizontal && isHorizontalMove(ev)) {
				horizontal = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (horizontal) {
				int start = touchedItem == shownItem ? rightViewWidth : 0;
				int x = (int) (start + downX - ev.getX());
				touchedItem.scrollTo(Math.max(0, Math.min(x, rightViewWidth)), 0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (horizontal) {
				horizontal = false;
				boolean show = touchedItem.getScrollX() > rightViewWidth / 2;
				scrollItem(touchedItem, show ? rightViewWidth : 0);
				shownItem = show ? touchedItem : null;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
